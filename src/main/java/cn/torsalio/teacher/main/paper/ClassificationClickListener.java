/*
 * Click handler for the centered title text and arrow; it opens the classification popup, which
 * does nothing until classifications have loaded.
 */
package cn.torsalio.teacher.main.paper;

import android.view.View;

class ClassificationClickListener implements View.OnClickListener {

    final PaperListFragment fragment;

    ClassificationClickListener(PaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showClassificationPopup();
    }

}
