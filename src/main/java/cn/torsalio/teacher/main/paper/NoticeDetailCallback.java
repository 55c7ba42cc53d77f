/*
 * Finishes the notice-detail request from NoticeDetailFragment.loadNotice; each of its three
 * outcomes closes the progress dialog that request opened.
 */
package cn.torsalio.teacher.main.paper;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.NoticeResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

class NoticeDetailCallback extends ResponseCallback<BaseResponseModel<NoticeResponseModel>> {
    final NoticeDetailFragment fragment;

    NoticeDetailCallback(NoticeDetailFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponseModel<NoticeResponseModel> response, Retrofit retrofit) {
        fragment.dismissProgress();
        // The dialog is closed before rendering; null data leaves the views as they are, because
        // showNotice skips it.
        fragment.showNotice(response.data);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        super.showError(errorCode, errorMsg);
        fragment.dismissProgress();
    }

    @Override
    public void onFailure(Throwable t) {
        fragment.dismissProgress();
        fragment.showToast(R.string.network_not_connected);
    }
}
