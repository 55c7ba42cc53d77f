/*
 * Handles the server reply to a commit sent from PaperDetailFragment. On success it hides
 * progress, closes the fragment's reply dialog and shows a success toast, and it ignores the
 * response body. On error the base class reports the error and progress is hidden, but the dialog
 * stays open.
 */
package cn.torsalio.teacher.main.paper;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.CodeResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

class CommitCallback extends ResponseCallback<BaseResponseModel<CodeResponseModel>> {

    final PaperDetailFragment owner;

    CommitCallback(PaperDetailFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResponseModel<CodeResponseModel> baseResponseModel, Retrofit retrofit) {
        owner.dismissProgress();
        owner.replyDialog.dismiss();
        owner.showToast(R.string.jj10_commit_succeed);
    }

    @Override
    public void showError(int errType, String msg) {
        super.showError(errType, msg);
        owner.dismissProgress();
    }
}
