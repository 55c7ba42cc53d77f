/*
 * Reply handler for ProjectSelectFragment's class list request. Success passes the data to
 * showSelProject, and an error lets the base class report it. In both cases the progress dialog
 * and refresh state are cleared through a posted runnable.
 */
package cn.torsalio.teacher.main.project;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.SelProjectResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

class SelProjectCallback extends ResponseCallback<BaseResponseModel<SelProjectResponseModel>> {
    final ProjectSelectFragment fragment;

    SelProjectCallback(ProjectSelectFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponseModel<SelProjectResponseModel> response, Retrofit retrofit) {
        // Called first, but because it posts its work, the clearing runs after showSelProject
        // returns.
        fragment.finishRefreshLater();
        fragment.showSelProject(response.data);
    }

    @Override
    public void showError(int code, String error) {
        super.showError(code, error);
        fragment.finishRefreshLater();
    }
}
