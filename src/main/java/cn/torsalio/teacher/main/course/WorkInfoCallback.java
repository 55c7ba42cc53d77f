/*
 * Delivers the work-detail reply to WorkFragment. On success it closes the progress dialog opened
 * by loadWork and passes the payload to showWork, which ignores a null payload. On error the base
 * class reports the problem before the dialog is closed.
 */
package cn.torsalio.teacher.main.course;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.WorkResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

class WorkInfoCallback extends ResponseCallback<BaseResponseModel<WorkResponseModel>> {

    final WorkFragment fragment;

    WorkInfoCallback(WorkFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponseModel<WorkResponseModel> data, Retrofit retrofit) {
        fragment.dismissProgress();
        fragment.showWork(data.data);
    }

    @Override
    public void showError(int statusCode, String msg) {
        super.showError(statusCode, msg);
        fragment.dismissProgress();
    }

}
