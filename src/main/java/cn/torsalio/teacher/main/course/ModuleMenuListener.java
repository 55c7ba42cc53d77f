/*
 * Handles the module popup. Picking a module reloads it with a progress dialog, and both a pick
 * and a dismissal reset the title icon's selected state.
 */
package cn.torsalio.teacher.main.course;

import cn.torsalio.teacher.api.response.model.ProjectModelResponseModel;
import cn.torsalio.teacher.main.common.MenuActionListener;
import cn.torsalio.teacher.main.common.MenuEntry;

class ModuleMenuListener implements MenuActionListener {

    final DrawerListFragment fragment;

    ModuleMenuListener(DrawerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(MenuEntry entry) {
        // Entries of other types, and picks that arrive after the fragment is detached, are
        // ignored.
        if (!(entry instanceof ProjectModelResponseModel.ModuleList)) {
            return;
        }
        if (!fragment.isAdded()) {
            return;
        }
        fragment.pageLayout.getTitleCenterIcon().setSelected(false);
        ProjectModelResponseModel.ModuleList moduleList = (ProjectModelResponseModel.ModuleList) entry;
        // Picking the module already shown causes no reload; moduleModel is non-null here because
        // ModuleClickListener opens the popup only after it is set.
        if (fragment.moduleModel.moduleId != moduleList.id) {
            fragment.loadModuleType(moduleList.id, false);
        }
    }

    @Override
    public void onDismiss() {
        fragment.pageLayout.getTitleCenterIcon().setSelected(false);
    }
}
