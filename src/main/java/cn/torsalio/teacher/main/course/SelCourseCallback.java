/*
 * Handles the reply to a course-selection submission. On success it closes the progress indicator,
 * shows a success toast and finishes the activity, without reading the payload. On error the base
 * class reports the problem, and then the progress indicator is closed so the page stays usable.
 */
package cn.torsalio.teacher.main.course;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.SelCourseResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

class SelCourseCallback extends ResponseCallback<BaseResponseModel<SelCourseResponseModel>> {

    final CourseListFragment fragment;

    SelCourseCallback(CourseListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponseModel<SelCourseResponseModel> data, Retrofit retrofit) {
        fragment.dismissProgress();
        fragment.showToast(R.string.jj10_course_sel_success);
        fragment.finishActivity();
    }

    @Override
    public void showError(int statusCode, String msg) {
        super.showError(statusCode, msg);
        fragment.dismissProgress();
    }


}
