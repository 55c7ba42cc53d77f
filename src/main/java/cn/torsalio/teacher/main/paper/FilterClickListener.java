/*
 * Opens the classification filter popup when the list page's title text or its arrow icon is
 * clicked.
 */
package cn.torsalio.teacher.main.paper;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
    final NoticeListFragment fragment;

    FilterClickListener(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showFilterPopup();
    }
}
