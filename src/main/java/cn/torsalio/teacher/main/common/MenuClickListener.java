/*
 * On every click, builds a new popup menu from the activity's current menu items and shows it as a
 * drop-down under the toolbar's right title area.
 */
package cn.torsalio.teacher.main.common;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
    final VideoHtmlActivity activity;

    MenuClickListener(VideoHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PopupMenuHelper.show(activity, activity.buildMenuItems(),
                activity.toolbar.getRootView(), new MenuCallback(this))
                .showAsDropDown(activity.toolbar.getTitleRight());
    }
}
