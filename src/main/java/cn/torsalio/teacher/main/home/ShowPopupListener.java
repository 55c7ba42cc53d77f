/*
 * Opens the category popup when the title text or its arrow is tapped.
 */
package cn.torsalio.teacher.main.home;

import android.view.View;

class ShowPopupListener implements View.OnClickListener {

    final BlogListFragment fragment;

    ShowPopupListener(BlogListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showClassificationPopup();
    }
}
