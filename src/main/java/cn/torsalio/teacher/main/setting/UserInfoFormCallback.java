/*
 * Receives the user record fetched by UserInfoFragment.fetchUserInfo, the last step of the load
 * chain started by loadTitles, and puts it into the form.
 */
package cn.torsalio.teacher.main.setting;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.UserInfoResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

class UserInfoFormCallback extends ResponseCallback<BaseResponseModel<UserInfoResponseModel>> {

    final UserInfoFragment fragment;

    UserInfoFormCallback(UserInfoFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponseModel<UserInfoResponseModel> userInfo, Retrofit retrofit) {
        UserInfoResponseModel data = userInfo.data;
        // The keyboard is hidden before the fields are refilled.
        fragment.hideKeyboard();
        // fillUserInfo dismisses the progress from loadTitles; with null data the form is not
        // filled and the progress is dismissed here.
        if (data != null) {
            fragment.fillUserInfo(data.user);
        } else {
            fragment.dismissProgress();
        }
    }

    @Override
    public void showError(int code, String mess) {
        super.showError(code, mess);
        // After the base error handling the progress shown by loadTitles is ended here as well.
        fragment.dismissProgress();
    }
}
