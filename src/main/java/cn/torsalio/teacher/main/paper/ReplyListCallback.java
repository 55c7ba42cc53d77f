/*
 * Receives a page of the reply list, which is shown in classification 2, in the same paper-list
 * model. It shares the fragment's paging state with PaperListCallback, so both end loading the
 * same way before the list is updated or the page is restored.
 */
package cn.torsalio.teacher.main.paper;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.PaperListResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

class ReplyListCallback extends ResponseCallback<BaseResponseModel<PaperListResponseModel>> {

    final boolean showProgress;
    final PaperListFragment fragment;

    ReplyListCallback(PaperListFragment fragment, Context context, boolean showProgress) {
        super(context);
        this.fragment = fragment;
        this.showProgress = showProgress;
    }

    @Override
    public void onSuccess(BaseResponseModel<PaperListResponseModel> model, Retrofit retrofit) {
        // Loading is finished first, so the pull indicator and progress close even when the data
        // turns out empty.
        fragment.finishLoading(showProgress);
        fragment.onPaperListLoaded(model.data);
    }

    @Override
    public void showError(int code, String error) {
        super.showError(code, error);
        fragment.finishLoading(showProgress);
        // Only a failed first page clears the list; a failed later page is asked for again by the
        // next pull-up.
        if (fragment.page == 1) {
            fragment.adapter.setItems(null);
        } else {
            fragment.page--;
        }
    }

}
