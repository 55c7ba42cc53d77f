/*
 * Applies the user-info reply to SettingFragment. The isAdded check keeps a reply that arrives
 * after the fragment is detached from touching its views. On error, the base callback reports the
 * failure and the progress is closed.
 */
package cn.torsalio.teacher.main.setting;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.UserInfoResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

class UserInfoCallback extends ResponseCallback<BaseResponseModel<UserInfoResponseModel>> {

	final SettingFragment f;

	UserInfoCallback(SettingFragment settingFragment, Context context) {
		super(context);
		f = settingFragment;
	}

	@Override
	public void onSuccess(BaseResponseModel<UserInfoResponseModel> response, Retrofit retrofit) {
		if (f.isAdded()) {
			f.dismissLoading();
			f.user = response.data.user;
			f.showUserInfo(f.user);
		}
	}


	@Override
	public void showError(int statusCode, String errorMessage) {
		super.showError(statusCode, errorMessage);
		f.dismissLoading();
	}



}
