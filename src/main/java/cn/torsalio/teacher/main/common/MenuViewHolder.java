/*
 * Holds one menu row's name text and divider. reset blanks the text and hides the divider before
 * the row is bound again.
 */
package cn.torsalio.teacher.main.common;

import android.view.View;
import android.widget.TextView;

import cn.torsalio.teacher.ui.base.ItemHolder;

class MenuViewHolder extends ItemHolder<MenuEntry> {
    TextView nameView;
    View divider;

    final void reset() {
        nameView.setText("");
        divider.setVisibility(View.GONE);
    }
}
