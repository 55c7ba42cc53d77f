/*
 * Finishes a comment submission started by sendComment. On success it closes the progress dialog,
 * reloads comments from page 1 so the new comment can appear, clears the input and shows a success
 * toast. On error only the dialog closes, so the typed text stays for another try.
 */
package cn.torsalio.teacher.main.home;

import android.content.Context;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.SendVideoCommentResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

class SendCommentCallback extends ResponseCallback<BaseResponseModel<SendVideoCommentResponseModel>> {
    final VideoDetailFragment fragment;

    SendCommentCallback(VideoDetailFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponseModel<SendVideoCommentResponseModel> response, retrofit.Retrofit retrofit) {
        fragment.dismissProgress();
        // Unlike resetPaging, this leaves the reply tag on the send button as it is.
        fragment.page = 1;
        fragment.hasMore = false;
        fragment.loadComments();
        fragment.inputEdit.setText("");
        fragment.showToast(R.string.jj10_commit_succeed);
    }

    @Override
    public void showError(int code, String message) {
        super.showError(code, message);
        fragment.dismissProgress();
    }
}
