/*
 * Submits the course selection on click, but only when checkSelection on the fragment returns
 * true; otherwise nothing is sent.
 */
package cn.torsalio.teacher.main.course;

import android.view.View;

class CourseSubmitClickListener implements View.OnClickListener {
    final CourseListFragment fragment;


    CourseSubmitClickListener(CourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.checkSelection()) {
            fragment.submitSelection();
        }
    }
}
