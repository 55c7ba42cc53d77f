/*
 * Routes menu picks on the video page to note actions and unselects the title icon when the menu
 * closes.
 */
package cn.torsalio.teacher.main.common;

class MenuCallback implements MenuActionListener {
    final MenuClickListener clickListener;

    MenuCallback(MenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onItemSelected(MenuEntry entry) {
        // Entries must be MenuItem. Type 0 opens the note dialog, type 1 opens the note list for
        // the current drawerItem, and any other value does nothing.
        switch (((MenuItem) entry).type) {
            case 0:
                clickListener.activity.showNoteDialog();
                break;
            case 1:
                CommActivity.openNoteList(clickListener.activity, clickListener.activity.drawerItem);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss() {
        clickListener.activity.toolbar.getTitleCenterIcon().setSelected(false);
    }
}
