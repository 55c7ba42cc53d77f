/*
 * Handles a pick from the popup menu that showAttachments opens when a video has two or more
 * attachments, and downloads the chosen file through AppUtils.
 */
package cn.torsalio.teacher.main.home;

import cn.torsalio.teacher.api.response.model.VideoContentResponseModel;
import cn.torsalio.teacher.main.common.MenuActionListener;
import cn.torsalio.teacher.main.common.MenuEntry;
import cn.torsalio.teacher.util.AppUtils;

final class AttachmentSelectListener implements MenuActionListener {
    final VideoDetailFragment fragment;

    AttachmentSelectListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(MenuEntry entry) {
        // The menu is built from the attachment list items, so each entry it passes back is one of
        // them.
        VideoContentResponseModel.AttachmentList attachment = (VideoContentResponseModel.AttachmentList) entry;
        AppUtils.downloadFile(fragment.baseActivity, attachment.attUri);
    }

    /**
     * Closing the menu without a pick needs no action.
     */
    @Override
    public void onDismiss() {
    }
}
