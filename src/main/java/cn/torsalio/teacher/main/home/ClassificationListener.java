/*
 * Reacts to the category popup: picking a different category switches the list to it and reloads
 * from page 1 with a dialog, and closing the popup unmarks the title arrow.
 */
package cn.torsalio.teacher.main.home;

import cn.torsalio.teacher.api.response.model.ClassificationResponseModel;
import cn.torsalio.teacher.main.common.MenuActionListener;
import cn.torsalio.teacher.main.common.MenuEntry;

class ClassificationListener implements MenuActionListener {

    final BlogListFragment fragment;

    ClassificationListener(BlogListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(MenuEntry item) {
        // The popup is built from the fragment's category list, so each entry is a
        // ClassificationResponseModel.
        ClassificationResponseModel classification = (ClassificationResponseModel)item;

        // Picking the category already shown does nothing, so no request is repeated.
        if(!classification.equals(fragment.selectedClassification)){
            fragment.selectedClassification = classification;
            fragment.titleBar.setTitleCenterText(classification.classificationName, fragment.classificationClickListener);
            // resetList sets pageNum to 1 before the request that reads it.
            fragment.resetList();
            fragment.loadBlogs(fragment.pageNum, true, fragment.selectedClassification.classificationId);
        }
    }

    @Override
    public void onDismiss() {
        fragment.titleBar.getTitleCenterIcon().setSelected(false);
    }
}
