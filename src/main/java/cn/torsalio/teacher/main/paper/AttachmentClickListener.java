/*
 * Forwards a click on the attachment button to NoticeDetailFragment.showEnclosures, reading the
 * attachment list from the clicked view's tag, which showNotice stores and which may be null.
 */
package cn.torsalio.teacher.main.paper;

import android.view.View;

import cn.torsalio.teacher.api.response.model.NoticeResponseModel;

import java.util.ArrayList;

class AttachmentClickListener implements View.OnClickListener {
    final NoticeDetailFragment fragment;

    AttachmentClickListener(NoticeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showEnclosures((ArrayList<NoticeResponseModel.EnclosureList>) v.getTag());
    }
}
