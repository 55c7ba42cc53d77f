/*
 * Receives the course-list reply for CourseListFragment. On success it closes the progress
 * indicator and passes the payload to showCourseList. On error the base class reports the problem
 * first, and then the progress indicator is closed.
 */
package cn.torsalio.teacher.main.course;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.CourseListResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

/**
 * 课程列表
 */
class CourseListCallback extends ResponseCallback<BaseResponseModel<CourseListResponseModel>> {

    final CourseListFragment fragment;

    CourseListCallback(CourseListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponseModel<CourseListResponseModel> data, Retrofit retrofit) {
        fragment.dismissProgress();
        fragment.showCourseList(data.data);
    }

    @Override
    public void showError(int statusCode, String msg) {
        // Base error handling runs before the dismissal, so the progress indicator stays up until
        // the error has been reported.
        super.showError(statusCode, msg);
        fragment.dismissProgress();
    }

}
