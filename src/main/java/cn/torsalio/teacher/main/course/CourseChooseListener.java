/*
 * Toggles the chosen flag of the course that was clicked and refreshes the list so the adapter
 * redraws it. When isCourseSelectable returns true, the toggle is refused with a toast instead.
 */
package cn.torsalio.teacher.main.course;

import android.view.View;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.CourseListResponseModel;

class CourseChooseListener implements View.OnClickListener {
    final CourseListFragment fragment;

    CourseChooseListener(CourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The row's course model must be set as the view's tag before this listener can run.
        final CourseListResponseModel.CourseArray course = (CourseListResponseModel.CourseArray) v.getTag();
        boolean canceled = fragment.isCourseSelectable(course);
        if (canceled) {
            fragment.showToast(R.string.jj10_course_sel_error_cancel);
        } else {
            course.setChoose(!course.isChoose());
            fragment.courseAdapter.notifyDataSetChanged();
        }
    }
}
