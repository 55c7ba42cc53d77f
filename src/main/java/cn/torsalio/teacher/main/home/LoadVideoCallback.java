/*
 * Receives the video details requested by loadVideo. On success it ends whichever loading
 * indicator the request began with, fills the header and the player, and restarts comments from
 * page 1. On error it only ends the indicator.
 */
package cn.torsalio.teacher.main.home;

import android.content.Context;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.VideoContentResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

class LoadVideoCallback extends ResponseCallback<BaseResponseModel<VideoContentResponseModel>> {
    final VideoDetailFragment fragment;
    /**
     * True when loadVideo showed the blocking progress dialog and false for a pull-down refresh.
     * finishRefresh uses it to end the matching indicator.
     */
    final boolean showLoading;

    LoadVideoCallback(VideoDetailFragment fragment, Context context, boolean showLoading) {
        super(context);
        this.fragment = fragment;
        this.showLoading = showLoading;
    }

    @Override
    public void onSuccess(BaseResponseModel<VideoContentResponseModel> response, retrofit.Retrofit retrofit) {
        fragment.finishRefresh(showLoading);
        fragment.showVideo(response.data);
        fragment.resetPaging();
        fragment.loadComments();
    }

    @Override
    public void showError(int code, String message) {
        super.showError(code, message);
        fragment.finishRefresh(showLoading);
    }
}
