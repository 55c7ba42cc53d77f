package cn.torsalio.teacher.main.welcome;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.ProjectResponseModel;
import cn.torsalio.teacher.main.common.CommActivity;
import cn.torsalio.teacher.network.ResponseCallback;
import cn.torsalio.teacher.util.ToastUtil;

import java.util.ArrayList;

/**
 * Handles the project list reply for the splash screen.
 */
class ProjectListCallback extends ResponseCallback<BaseResponseModel<ArrayList<ProjectResponseModel>>>{
    final WelcomeActivity activity;
    ProjectListCallback(WelcomeActivity activity,Context context){
        super(context);
        this.activity=activity;
    }

    @Override
    public void onSuccess(BaseResponseModel<ArrayList<ProjectResponseModel>> projectListModels, Retrofit retrofit) {
        // A reply with null data leaves nothing to match, so the user picks from the project list.
        if(projectListModels.data!=null){
            this.activity.selectProject(projectListModels.data);
        } else {
            CommActivity.openProjectList(this.activity, false);
        }
    }

    @Override
    public void showError(int errorCode, String message) {
        // Only codes 10000 and 10001 show their message. After any error the user picks from the
        // project list rather than staying on the splash screen.
        if(errorCode==10000||errorCode==10001) {
            ToastUtil.showText(this.context, message);
        }
        CommActivity.openProjectList(this.activity, false);
    }
}
