package cn.torsalio.teacher.main.paper;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.PaperListResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

/**
 * Feeds paper list pages into the fragment.
 */
class PaperListCallback extends ResponseCallback<BaseResponseModel<PaperListResponseModel>> {

    final boolean showProgress;
    final PaperListFragment fragment;

    PaperListCallback(PaperListFragment fragment, Context context, boolean showProgress) {
        super(context);
        this.fragment = fragment;
        this.showProgress = showProgress;
    }

    @Override
    public void onSuccess(BaseResponseModel<PaperListResponseModel> model, Retrofit retrofit) {
        // The refresh header is closed before the data is applied, on every outcome.
        fragment.finishLoading(showProgress);
        fragment.onPaperListLoaded(model.data);
    }

    @Override
    public void showError(int code, String error) {
        super.showError(code, error);
        fragment.finishLoading(showProgress);
        // A failed first page clears the list. A failed later page keeps the items already shown,
        // and the page goes back so the next pull-up asks for it again.
        if (fragment.page == 1) {
            fragment.adapter.setItems(null);
        } else {
            fragment.page--;
        }
    }

}
