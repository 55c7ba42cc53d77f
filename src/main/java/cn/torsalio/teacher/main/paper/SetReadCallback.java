/*
 * Receives the reply to the mark-read request enqueued by NoticeListFragment.markRead. It
 * implements Retrofit's Callback directly instead of ResponseCallback, so neither a server error
 * nor a network failure is shown to the user.
 */
package cn.torsalio.teacher.main.paper;

import retrofit.Response;
import retrofit.Retrofit;
import retrofit.Callback;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.SetReadNoticeResponseModel;

// The outcome of marking a notice as read is ignored.
class SetReadCallback implements Callback<BaseResponseModel<SetReadNoticeResponseModel>> {
    final NoticeListFragment fragment;

    SetReadCallback(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<BaseResponseModel<SetReadNoticeResponseModel>> response, Retrofit retrofit) {
    }

    @Override
    public void onFailure(Throwable t) {
    }
}
