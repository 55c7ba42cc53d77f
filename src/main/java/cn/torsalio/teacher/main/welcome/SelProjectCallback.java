package cn.torsalio.teacher.main.welcome;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.ProjectResponseModel;
import cn.torsalio.teacher.api.response.model.SelProjectResponseModel;
import cn.torsalio.teacher.main.common.CommActivity;
import cn.torsalio.teacher.network.ResponseCallback;

/**
 * Handles the reply from the chosen project's server and carries the project along, since the
 * reply alone lacks it.
 */
class SelProjectCallback extends ResponseCallback<BaseResponseModel<SelProjectResponseModel>>{
    final WelcomeActivity activity;
    final ProjectResponseModel project;

    SelProjectCallback(WelcomeActivity activity, Context context, ProjectResponseModel project){
        super(context);
        this.activity=activity;
        this.project=project;
    }

    @Override
    public void onSuccess(BaseResponseModel<SelProjectResponseModel> response, Retrofit retrofit) {
        // Both data and classList must be non-null, because selectClassAndEnter iterates classList
        // directly; without them the user picks from the project list.
        if(response.data!=null&&response.data.classList!=null){
            this.activity.selectClassAndEnter(this.project,response.data);
        } else {
            CommActivity.openProjectList(this.activity, false);
        }
    }

    @Override
    public void showError(int errorCode, String message) {
        // Unlike the project list callback, every error goes to the base handling. The user then
        // picks from the project list rather than staying on the splash screen.
        super.showError(errorCode, message);
        CommActivity.openProjectList(this.activity, false);
    }
}
