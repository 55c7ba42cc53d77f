/*
 * Shows the attachments of a clicked view by reading their list from the view's tag and passing it
 * to fragment.showAttachments.
 */
package cn.torsalio.teacher.main.home;

import android.view.View;

import cn.torsalio.teacher.api.response.model.BlogResponseModel.EnclosureList;

import java.util.ArrayList;

/**
 * 附件列表点击事件监听器
 *
 */
class EnclosureListClickListener implements View.OnClickListener {

    final BlogDetailFragment fragment;

    EnclosureListClickListener(BlogDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Whoever tags the view must store an ArrayList of EnclosureList; the element type is not
        // checked by this cast.
        @SuppressWarnings("unchecked")
        ArrayList<EnclosureList> enclosuresList = (ArrayList<EnclosureList>) v.getTag();
        fragment.showAttachments(enclosuresList);
    }

}
