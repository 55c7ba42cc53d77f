/*
 * Opens an attachment chosen from the attachment menu by passing its attUri to
 * AppUtils.openAttachment with the fragment's activity; closing the menu does nothing.
 */
package cn.torsalio.teacher.main.home;

import cn.torsalio.teacher.api.response.model.BlogResponseModel.EnclosureList;
import cn.torsalio.teacher.main.common.MenuActionListener;
import cn.torsalio.teacher.main.common.MenuEntry;
import cn.torsalio.teacher.util.AppUtils;

/**
 * 附件点击事件
 *
 */
class EnclosureClickListener implements MenuActionListener {

    final BlogDetailFragment fragment;

    EnclosureClickListener(BlogDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onItemSelected(MenuEntry menuEntry) {
        // The cast means every menu entry sent to this listener must be an EnclosureList.
        EnclosureList attachment = (EnclosureList) menuEntry;
        AppUtils.openAttachment(fragment.baseActivity, attachment.attUri);
    }

}
