/*
 * Handles the video list reply. In both cases it ends the loading state with the flag the request
 * used. On success it passes the data to handleVideoList. On error the base class reports the
 * problem before the page number is adjusted.
 */
package cn.torsalio.teacher.main.home;

import android.content.Context;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.VideoListResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

/**
 * 视频列表回调
 *
 */
class VideoListCallback extends ResponseCallback<BaseResponseModel<VideoListResponseModel>> {

    final VideoListFragment fragment;
    /**
     * Same value the request passed to loadVideos, so finishLoading ends the matching indicator.
     */
    final boolean showLoading;

    VideoListCallback(VideoListFragment fragment, Context context, boolean loading) {
        super(context);
        this.fragment = fragment;
        this.showLoading = loading;
    }

    @Override
    public void onSuccess(BaseResponseModel<VideoListResponseModel> response, retrofit.Retrofit retrofit) {
        fragment.finishLoading(showLoading);
        fragment.handleVideoList(response.data);
    }

    @Override
    public void showError(int code, String msg) {
        super.showError(code, msg);
        fragment.finishLoading(showLoading);
        // A failed later page is asked for again by the next pull-up.
        if (fragment.page > 1) {
            fragment.page--;
        }
    }

}
