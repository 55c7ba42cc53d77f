/*
 * Handles the delete request's reply. A body with code 1 counts as success, which removes the
 * paper with the stored id from the list; any other code is shown as an error with the server's
 * message. Both paths close the progress and the confirm dialog, which stays open while the
 * request runs.
 */
package cn.torsalio.teacher.main.paper;

import android.content.Context;

import retrofit.Response;
import retrofit.Retrofit;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.CodeResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

class DeletePaperCallback extends ResponseCallback<BaseResponseModel<CodeResponseModel>> {

    final long paperId;
    final PaperListFragment fragment;

    DeletePaperCallback(PaperListFragment fragment, Context context, long paperId) {
        super(context);
        this.fragment = fragment;
        this.paperId = paperId;
    }

    @Override
    public void onResponse(Response<BaseResponseModel<CodeResponseModel>> response, Retrofit retrofit) {
        // A null body or an unsuccessful HTTP response goes to the base handling, which reports
        // it through showError, so the progress and the dialog close.
        if (response.body() != null && response.isSuccess()) {
            // A successful HTTP reply can still carry a failure code in its body; only 1 means the
            // paper was deleted.
            if (1 == (response.body()).code) {
                onSuccess(response.body(), retrofit);
            } else {
                showError(response.body().code, response.body().backMessage);
            }
        } else {
            super.onResponse(response, retrofit);
        }
    }

    @Override
    public void onSuccess(BaseResponseModel<CodeResponseModel> model, Retrofit retrofit) {
        fragment.dismissProgress();
        if (fragment.deleteDialog != null) {
            fragment.deleteDialog.dismiss();
        }
        // The id is the one captured when deletePaper was called, not one read from the reply.
        fragment.removePaper(paperId);
    }

    @Override
    public void showError(int code, String error) {
        super.showError(code, error);
        fragment.dismissProgress();
        if (fragment.deleteDialog != null) {
            fragment.deleteDialog.dismiss();
        }
    }

}
