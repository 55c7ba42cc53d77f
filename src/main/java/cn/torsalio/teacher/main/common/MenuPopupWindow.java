/*
 * Popup window that reports every dismiss() call to its listener, so callers learn of taps outside
 * the menu as well as item picks.
 */
package cn.torsalio.teacher.main.common;

import android.view.View;
import android.widget.PopupWindow;

public class MenuPopupWindow extends PopupWindow {
    private MenuActionListener listener;

    public MenuPopupWindow(View contentView, int width, int height, MenuActionListener listener) {
        super(contentView, width, height);
        this.listener = listener;
    }


    @Override
    public void dismiss() {
        super.dismiss();
        if(listener != null) {
            listener.onDismiss();
        }
    }
}
