/*
 * Relays a tap on the download button to the fragment's showAttachments, which chooses between a
 * direct download and a menu.
 */
package cn.torsalio.teacher.main.home;

import android.view.View;

import cn.torsalio.teacher.api.response.model.VideoContentResponseModel;

import java.util.ArrayList;

final class AttachmentClickListener implements View.OnClickListener {
    final VideoDetailFragment fragment;

    AttachmentClickListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag stays null until showVideo stores a non-empty list, and showAttachments then
        // shows a toast.
        ArrayList<VideoContentResponseModel.AttachmentList> files = (ArrayList<VideoContentResponseModel.AttachmentList>) v.getTag();
        fragment.showAttachments(files);
    }
}
