/*
 * Handles the reply to the user info save sent by UserInfoFragment.sendUserInfo, which showed a
 * progress dialog before sending.
 */
package cn.torsalio.teacher.main.setting;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.EditUserInfoResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

class EditUserInfoCallback extends ResponseCallback<BaseResponseModel<EditUserInfoResponseModel>> {

    final UserInfoFragment fragment;

    EditUserInfoCallback(UserInfoFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponseModel<EditUserInfoResponseModel> res, Retrofit retrofit) {
        // On success the progress ends, the form returns to read-only mode and a success toast is
        // shown.
        fragment.dismissProgress();
        fragment.switchToView();
        fragment.showToast(R.string.jj10_userinfo_succeed);
    }

    @Override
    public void showError(int code, String mess) {
        // After the base error handling the form stays editable so the user can correct it and
        // resend; the progress is dismissed either way.
        super.showError(code, mess);
        fragment.switchToEdit();
        fragment.dismissProgress();
    }

}
