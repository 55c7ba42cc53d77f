package cn.torsalio.teacher.main.course;

import android.view.View;

class SubmitClickListener2 implements View.OnClickListener {
    final CourseListFragment fragment;


    SubmitClickListener2(CourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Submits only when the fragment's selection check passes.
        if (fragment.checkSelection()) {
            fragment.submitSelection();
        }
    }
}
