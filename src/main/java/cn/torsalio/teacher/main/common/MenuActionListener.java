/*
 * Callback for a popup menu: one call for each chosen entry and one for each dismissal.
 */
package cn.torsalio.teacher.main.common;

public interface MenuActionListener {
    void onItemSelected(MenuEntry entry);
    void onDismiss();
}
