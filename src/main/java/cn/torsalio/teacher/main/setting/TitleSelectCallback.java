/*
 * Receives the title list for TitleListFragment and hands it to the fragment for display, ending
 * the progress dialog whether the request succeeds or fails.
 */
package cn.torsalio.teacher.main.setting;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.TitleListResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

class TitleSelectCallback extends ResponseCallback<BaseResponseModel<TitleListResponseModel>> {

    final TitleListFragment fragment;

    TitleSelectCallback(TitleListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponseModel<TitleListResponseModel> res, Retrofit retrofit) {
        fragment.dismissProgress();
        // Null data leaves the shown list as it was; only the progress is dismissed.
        if (res.data != null) {
            fragment.showTitles(res.data.list);
        }
    }

    @Override
    public void showError(int code, String mess) {
        super.showError(code, mess);
        fragment.dismissProgress();
    }
}
