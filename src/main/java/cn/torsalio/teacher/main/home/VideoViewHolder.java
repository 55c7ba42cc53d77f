/*
 * Holds a video row's title view, set by VideoListAdapter.createVideoHolder; clearText blanks it
 * before each bind.
 */
package cn.torsalio.teacher.main.home;

import android.widget.TextView;

import cn.torsalio.teacher.api.response.model.VideoListResponseModel.VideoItem;
import cn.torsalio.teacher.ui.base.ItemHolder;

/**
 * 视频列表条目Holder
 *
 */
public class VideoViewHolder extends ItemHolder<VideoItem> {

    final VideoListFragment fragment;
    TextView titleView;

    public VideoViewHolder(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    public void clearText() {
        titleView.setText("");
    }

}
