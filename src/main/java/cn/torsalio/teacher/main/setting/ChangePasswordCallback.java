/*
 * Handles the change-password response for PasswordFragment. On success it hides the progress,
 * shows a success toast and closes the activity; on error the base callback reports the failure
 * and the progress is hidden, leaving the form open for another try.
 */
package cn.torsalio.teacher.main.setting;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.ChangePasswordResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

class ChangePasswordCallback extends ResponseCallback<BaseResponseModel<ChangePasswordResponseModel>> {

	final PasswordFragment fragment;

	ChangePasswordCallback(PasswordFragment f, Context context) {
		super(context);
		fragment = f;
	}

	@Override
	public void onSuccess(BaseResponseModel<ChangePasswordResponseModel> response, Retrofit retrofit) {
		fragment.dismissProgress();
		fragment.showToast(R.string.jj10_password_change_succeed);
		fragment.finishActivity();
	}

	

	@Override
	public void showError(int statusCode, String errorMessage) {
		super.showError(statusCode, errorMessage);
		fragment.dismissProgress();
	}


}
