/*
 * Completes a login. On success it hides progress, stores the server's login data and the request
 * that was sent, opens the project list and finishes the login activity. On error the base class
 * reports the error and progress is hidden.
 */
package cn.torsalio.teacher.main.project;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.api.request.model.LoginRequestModel;
import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.LoginResponseModel;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.main.common.CommActivity;
import cn.torsalio.teacher.network.ResponseCallback;

class LoginCallback extends ResponseCallback<BaseResponseModel<LoginResponseModel>> {
    final LoginButtonClickListener outer;
    final LoginRequestModel request;

    LoginCallback(LoginButtonClickListener outer, Context context, LoginRequestModel request) {
        super(context);
        this.outer = outer;
        this.request = request;
    }

    @Override
    public void onSuccess(BaseResponseModel<LoginResponseModel> response, Retrofit retrofit) {
        outer.fragment.dismissProgress();
        UserLoginPrefs.saveLoginResponse(context, response.data);
        // Saving the request is what lets LoginFragment prefill the user name on the next visit.
        UserLoginPrefs.saveLoginRequest(context, request);

        CommActivity.openProjectList(context, false);
        // The project list is opened before this activity finishes, so the login screen does not
        // stay open behind it.
        outer.fragment.finishActivity();
    }

    @Override
    public void showError(int code, String error) {
        super.showError(code, error);
        outer.fragment.dismissProgress();
    }
}
