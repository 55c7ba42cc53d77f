/*
 * Opens the module popup when the title is tapped, but only once a module model with a non-empty
 * module list exists; it marks the title icon selected, and ModuleMenuListener clears that state
 * again.
 */
package cn.torsalio.teacher.main.course;

import android.view.View;

class ModuleClickListener implements View.OnClickListener {

    final DrawerListFragment fragment;

    ModuleClickListener(DrawerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.moduleModel == null || fragment.moduleModel.moduleList == null) {
            return;
        }
        if (fragment.moduleModel.moduleList.size() != 0) {
            fragment.pageLayout.getTitleCenterIcon().setSelected(true);
            fragment.showModulePopup();
        }
    }
}
