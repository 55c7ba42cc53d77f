/*
 * Opens a tapped paper. The item is the view's tag set by PaperListAdapter; it is marked read on
 * the server, and its unread flag is cleared at once so the redraw hides the dot. The content
 * screen then opens with the current classification id.
 */
package cn.torsalio.teacher.main.paper;

import android.view.View;

import cn.torsalio.teacher.api.response.model.PaperListResponseModel;
import cn.torsalio.teacher.main.common.CommActivity;

class PaperItemClickListener implements View.OnClickListener {

    final PaperListFragment fragment;

    PaperItemClickListener(PaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PaperListResponseModel.NoticeItem item = (PaperListResponseModel.NoticeItem) v.getTag();
        fragment.markRead(item.paperId);
        item.unread = false;
        fragment.adapter.notifyDataSetChanged();
        CommActivity.openPaperContent(fragment.baseActivity, item , fragment.selectedClassification.classificationId );
    }

}
