/*
 * Opens a notice from the list. The row's tag holds its NoticeItem, which is reported as read to
 * the server without waiting for a reply and marked read locally so the row redraws at once. The
 * item is then shown through CommActivity.
 */
package cn.torsalio.teacher.main.paper;

import android.view.View;

import cn.torsalio.teacher.api.response.model.NoticeListResponseModel;
import cn.torsalio.teacher.main.common.CommActivity;

class NoticeItemClickListener implements View.OnClickListener {
    final NoticeListFragment fragment;

    NoticeItemClickListener(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NoticeListResponseModel.NoticeItem noticeItem = (NoticeListResponseModel.NoticeItem) v.getTag();
        fragment.markRead(noticeItem.noticeId);
        noticeItem.unread = false;
        fragment.adapter.notifyDataSetChanged();
        CommActivity.openNoticeContent(fragment.baseActivity, noticeItem);
    }
}
