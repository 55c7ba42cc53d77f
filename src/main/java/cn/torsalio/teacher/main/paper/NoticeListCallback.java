package cn.torsalio.teacher.main.paper;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.NoticeListResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

/**
 * Closes the loading indicators on success and on server error alike. The flag only records how
 * the load began.
 */
class NoticeListCallback extends ResponseCallback<BaseResponseModel<NoticeListResponseModel>> {
    final NoticeListFragment fragment;

    final boolean reloading;

    NoticeListCallback(NoticeListFragment fragment, Context context, boolean reloading) {
        super(context);
        this.fragment = fragment;
        this.reloading = reloading;
    }

    @Override
    public void onSuccess(BaseResponseModel<NoticeListResponseModel> response, Retrofit retrofit) {
        fragment.finishLoading(reloading);
        fragment.showNotices(response.data);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        fragment.finishLoading(reloading);
        // An error on the first page clears the list. An error on a later page keeps the items
        // already shown, and the page goes back so the next pull-up asks for it again.
        if (fragment.pageNumber == 1) {
            fragment.adapter.setItems(null);
        } else {
            fragment.pageNumber--;
        }
        super.showError(errorCode, errorMsg);
    }
}
