/*
 * Opens the clicked video. It reads the VideoItem that VideoListAdapter.bindItem stored as the
 * row's tag and hands it to CommActivity.openVideoContent with the fragment's activity.
 */
package cn.torsalio.teacher.main.home;

import android.view.View;
import android.widget.AdapterView;

import cn.torsalio.teacher.api.response.model.VideoListResponseModel.VideoItem;
import cn.torsalio.teacher.main.common.CommActivity;

/**
 * 视频列表点击事件监听器
 *
 */
class VideoItemClickListener implements AdapterView.OnItemClickListener {

    final VideoListFragment fragment;

    VideoItemClickListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag is reset on every bind, so a recycled row carries the item it currently shows.
        VideoItem item = (VideoItem) view.getTag();
        CommActivity.openVideoContent(fragment.baseActivity, item);
    }

}
