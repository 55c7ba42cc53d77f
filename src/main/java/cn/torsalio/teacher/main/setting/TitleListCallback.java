/*
 * Receives the title list that UserInfoFragment.loadTitles requests, then moves on to loading the
 * user.
 */
package cn.torsalio.teacher.main.setting;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.TitleListResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

class TitleListCallback extends ResponseCallback<BaseResponseModel<TitleListResponseModel>> {

    final UserInfoFragment fragment;

    TitleListCallback(UserInfoFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponseModel<TitleListResponseModel> res, Retrofit retrofit) {
        if (res.data != null) {
            // With null data the fragment's titles keep their previous value.
            fragment.titles = res.data.list;
        }
        fragment.refreshUser();
    }

    @Override
    public void showError(int code, String mess) {
        super.showError(code, mess);
        // The user form is loaded on failure too, so a failed title request does not block the
        // form.
        fragment.refreshUser();
    }
}
