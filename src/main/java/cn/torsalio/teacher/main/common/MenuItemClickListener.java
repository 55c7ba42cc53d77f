/*
 * Turns a tap on a list row into a MenuActionListener selection after closing the popup.
 */
package cn.torsalio.teacher.main.common;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    private MenuActionListener listener;
    private PopupWindow popupWindow;

    MenuItemClickListener(MenuActionListener listener, PopupWindow popupWindow) {
        this.listener = listener;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Because the popup is dismissed first, a MenuPopupWindow reports onDismiss before
        // onItemSelected runs. The entry is read from the adapter at the tapped position.
        popupWindow.dismiss();
        if(listener != null) {
            MenuEntry entry = (MenuEntry)parent.getAdapter().getItem(position);
            listener.onItemSelected(entry);
        }
    }
}
