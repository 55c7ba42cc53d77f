/*
 * Handles the reply to a submitted comment. On success it hides the progress dialog, empties the
 * input box, shows a toast and reloads comments from the first page. On error it hides the dialog
 * and leaves the base class to report the error.
 */
package cn.torsalio.teacher.main.home;

import android.content.Context;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.SendBlogCommentResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

/**
 * 提交评论响应回调
 *
 */
class BlogCommentCallback extends ResponseCallback<BaseResponseModel<SendBlogCommentResponseModel>> {

    final BlogDetailFragment fragment;

    BlogCommentCallback(BlogDetailFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponseModel<SendBlogCommentResponseModel> response, retrofit.Retrofit retrofit) {
        fragment.dismissProgress();
        fragment.inputEdit.setText("");
        // 重新加载评论列表，加载前重置页码
        fragment.resetPaging();
        fragment.showToast(R.string.jj10_commit_succeed);
        fragment.loadComments();
    }

    @Override
    public void showError(int code, String msg) {
        fragment.dismissProgress();
        // The dialog is dismissed before delegating, so it is gone whatever the base class then
        // shows.
        super.showError(code, msg);
    }

}
