/*
 * Opens the attachment chosen from the popup menu that openEnclosure shows when a work has two or
 * more attachments. The menu entries are the attachment items themselves, so each selection is
 * cast back to an attachment and opened by its URI.
 */
package cn.torsalio.teacher.main.course;

import cn.torsalio.teacher.api.response.model.WorkResponseModel;
import cn.torsalio.teacher.main.common.MenuActionListener;
import cn.torsalio.teacher.main.common.MenuEntry;
import cn.torsalio.teacher.util.AppUtils;

class EnclosureSelectListener implements MenuActionListener {

    final WorkFragment fragment;

    EnclosureSelectListener(WorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(MenuEntry entry) {
        WorkResponseModel.EnclosureList item = (WorkResponseModel.EnclosureList) entry;
        AppUtils.openAttachment(fragment.baseActivity, item.attUri);

    }

    /**
     * Closing the menu needs no action.
     */
    @Override
    public void onDismiss() {
    }
}
