/*
 * Applies a choice from the classification popup: a different classification becomes the
 * selection, its name becomes the page title, paging restarts from page 1 and its notices load
 * behind a progress dialog.
 */
package cn.torsalio.teacher.main.paper;

import cn.torsalio.teacher.api.response.model.ClassificationResponseModel;
import cn.torsalio.teacher.main.common.MenuActionListener;
import cn.torsalio.teacher.main.common.MenuEntry;

class NoticeClassificationSelectListener implements MenuActionListener {
    final NoticeListFragment fragment;

    NoticeClassificationSelectListener(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(MenuEntry menuEntry) {
        ClassificationResponseModel classificationResponseModel = (ClassificationResponseModel) menuEntry;
        // Choosing an entry equal to the current selection changes nothing and sends no request.
        if (!classificationResponseModel.equals(fragment.selectedClassification)) {
            fragment.selectedClassification = classificationResponseModel;
            fragment.page.setTitleCenterText(classificationResponseModel.classificationName, fragment.classificationClickListener);
            fragment.resetPaging();
            fragment.loadNotices(true, fragment.selectedClassification.classificationId);
        }
    }

    @Override
    public void onDismiss() {
        // Closing the popup un-highlights the title arrow that showFilterPopup selected.
        fragment.page.getTitleCenterIcon().setSelected(false);
    }
}
