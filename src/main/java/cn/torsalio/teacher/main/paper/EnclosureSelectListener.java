/*
 * Handles the popup that NoticeDetailFragment.showEnclosures opens when a notice has two or more
 * attachments: the picked entry is cast back to EnclosureList and its attUri is opened through
 * AppUtils.openAttachment, while dismissing the popup does nothing.
 */
package cn.torsalio.teacher.main.paper;

import cn.torsalio.teacher.api.response.model.NoticeResponseModel;
import cn.torsalio.teacher.main.common.MenuActionListener;
import cn.torsalio.teacher.main.common.MenuEntry;
import cn.torsalio.teacher.util.AppUtils;

class EnclosureSelectListener implements MenuActionListener {
    final NoticeDetailFragment fragment;

    EnclosureSelectListener(NoticeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(MenuEntry menuEntry) {
        NoticeResponseModel.EnclosureList enclosure = (NoticeResponseModel.EnclosureList) menuEntry;
        AppUtils.openAttachment(fragment.baseActivity, enclosure.attUri);
    }

    @Override
    public void onDismiss() {
    }
}
