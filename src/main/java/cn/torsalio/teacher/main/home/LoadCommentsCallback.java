/*
 * Receives a comment page requested by loadComments. On success it stops the list's refresh
 * indicator and hands the data to showComments, which replaces or appends according to page. On
 * error it shows the base class's message and undoes the page step made by a pull-up.
 */
package cn.torsalio.teacher.main.home;

import android.content.Context;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.VideoCommentListResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

class LoadCommentsCallback extends ResponseCallback<BaseResponseModel<VideoCommentListResponseModel>> {
    final VideoDetailFragment fragment;

    LoadCommentsCallback(VideoDetailFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponseModel<VideoCommentListResponseModel> response, retrofit.Retrofit retrofit) {
        // The indicator is stopped first, so it ends even when showComments returns early on an
        // empty page.
        fragment.commentList.onRefreshComplete();
        fragment.showComments(response.data);
    }

    @Override
    public void showError(int code, String message) {
        super.showError(code, message);
        fragment.commentList.onRefreshComplete();
        // A failed later page is asked for again by the next pull-up.
        if (fragment.page > 1) {
            fragment.page--;
        }
    }
}
