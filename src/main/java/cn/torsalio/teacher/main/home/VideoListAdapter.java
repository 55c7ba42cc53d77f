/*
 * Fills each row of the video list. createView inflates the row layout. createHolder looks up the
 * title view once. bindView clears the title, sets it from the VideoItem at the position and tags
 * the row with that item. The fragment supplies the activity used for inflation.
 */
package cn.torsalio.teacher.main.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.VideoListResponseModel.VideoItem;
import cn.torsalio.teacher.ui.base.BaseHolderAdapter;
import cn.torsalio.teacher.ui.base.ItemHolder;

/**
 * 视频列表适配器
 *
 */
public class VideoListAdapter extends BaseHolderAdapter {

    final VideoListFragment fragment;

    public VideoListAdapter(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void bindView(ItemHolder holder, int position, View view) {
        bindItem((VideoViewHolder) holder, position, view);
    }

    @Override
    protected ItemHolder createHolder(View view) {
        return createVideoHolder(view);
    }

    @Override
    protected View createView(ViewGroup parent) {
        return LayoutInflater.from(fragment.baseActivity).inflate(R.layout.jj_video_item, parent, false);
    }

    protected VideoViewHolder createVideoHolder(View view) {
        VideoViewHolder holder = new VideoViewHolder(fragment);
        holder.titleView = (TextView) view.findViewById(R.id.jj_video_item_name);
        return holder;
    }

    protected void bindItem(VideoViewHolder holder, int position, View convertView) {
        // The old title is cleared before the new one is set on a reused row.
        holder.clearText();
        VideoItem videoItem = (VideoItem) getItem(position);
        holder.titleView.setText(videoItem.title);
        // VideoItemClickListener reads this tag to know which video to open.
        convertView.setTag(videoItem);
    }

}
