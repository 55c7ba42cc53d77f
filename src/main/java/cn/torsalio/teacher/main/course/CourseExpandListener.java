/*
 * Flips whether a course row's content is shown, using the course model stored as the clicked
 * view's tag. It then redraws the list so the adapter can apply the new state.
 */
package cn.torsalio.teacher.main.course;

import android.view.View;

import cn.torsalio.teacher.api.response.model.CourseListResponseModel;

class CourseExpandListener implements View.OnClickListener {
    final CourseListFragment fragment;

    CourseExpandListener(CourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final CourseListResponseModel.CourseArray course = (CourseListResponseModel.CourseArray) v.getTag();
        course.showContent = !course.showContent;
        fragment.courseAdapter.notifyDataSetChanged();
    }
}
