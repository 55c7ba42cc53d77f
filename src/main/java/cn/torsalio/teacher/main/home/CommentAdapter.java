/*
 * Renders the comment rows in the fragment's pull-to-refresh list. The overrides of the base
 * holder adapter inflate a row, look up its child views into a CommentViewHolder, and fill them
 * for a position. Each bound row also carries its CommentItem as the view tag, and
 * CommentItemClickListener reads that tag to start a reply.
 */
package cn.torsalio.teacher.main.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.VideoCommentListResponseModel.CommentItem;
import cn.torsalio.teacher.image.ImageLoaderManager;
import cn.torsalio.teacher.image.ImageOptions;
import cn.torsalio.teacher.ui.base.BaseHolderAdapter;
import cn.torsalio.teacher.ui.base.ItemHolder;

class CommentAdapter extends BaseHolderAdapter {
    final VideoDetailFragment fragment;

    CommentAdapter(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void bindView(ItemHolder holder, int position, View convertView) {
        // The cast holds because createHolder only produces CommentViewHolder instances.
        bindItem((CommentViewHolder) holder, position, convertView);
    }

    @Override
    protected ItemHolder createHolder(View convertView) {
        return createCommentHolder(convertView);
    }

    @Override
    protected View createView(ViewGroup parent) {
        // attachToRoot is false so that the list attaches the row itself, while the parent still
        // supplies the layout params.
        return LayoutInflater.from(fragment.baseActivity).inflate(R.layout.jj_video_comment_item, parent, false);
    }

    protected CommentViewHolder createCommentHolder(View convertView) {
        CommentViewHolder holder = new CommentViewHolder(fragment);
        holder.contentView = (TextView) convertView.findViewById(R.id.jj_video_comment_content);
        holder.nameView = (TextView) convertView.findViewById(R.id.jj_video_comment_name);
        holder.timeView = (TextView) convertView.findViewById(R.id.jj_video_comment_time);
        holder.icon = (ImageView) convertView.findViewById(R.id.jj_video_comment_icon);
        return holder;
    }

    protected void bindItem(CommentViewHolder holder, int position, View convertView) {
        CommentItem item = (CommentItem) getItem(position);
        holder.contentView.setText(item.content);
        holder.nameView.setText(item.username);
        holder.timeView.setText(item.time);
        // The tag is refreshed on every bind, so a reused row view always reports the comment it
        // currently shows.
        convertView.setTag(item);
        // The avatar loads through the shared image loader with the app-wide display options, so
        // avatars are loaded the same way as other images.
        ImageLoaderManager.getInstance(fragment.baseActivity).getImageLoader().displayImage(item.headUrl, holder.icon, ImageOptions.displayOptions);
    }
}
