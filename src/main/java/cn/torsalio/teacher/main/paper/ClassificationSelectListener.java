/*
 * Handles a pick from the classification popup: the chosen menu entry becomes the fragment's
 * selected classification, the title shows its name, paging restarts at page 1 and the matching
 * list loads with progress shown. Dismissing the popup clears the arrow's selected state.
 */
package cn.torsalio.teacher.main.paper;

import cn.torsalio.teacher.api.response.model.ClassificationResponseModel;
import cn.torsalio.teacher.main.common.MenuActionListener;
import cn.torsalio.teacher.main.common.MenuEntry;

class ClassificationSelectListener implements MenuActionListener {

    final PaperListFragment fragment;

    ClassificationSelectListener(PaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(MenuEntry menuEntry) {
        ClassificationResponseModel classification = ((ClassificationResponseModel) menuEntry);
        // Picking the classification that is already selected does nothing, so no reload happens.
        if (classification.equals(fragment.selectedClassification)) {
            return;
        }
        fragment.selectedClassification = classification;
        fragment.titleBar.setTitleCenterText(classification.classificationName, fragment.classificationClickListener);
        fragment.resetPaging();
        fragment.loadByType(fragment.selectedClassification.classificationId, true);
    }

    @Override
    public void onDismiss() {
        fragment.titleBar.getTitleCenterIcon().setSelected(false);
    }

}
