/*
 * Fills each row of the blog detail screen's comment list. createView inflates the row layout.
 * createHolder looks up the four row views once. bindView fills those views from the CommentItem
 * at the position. The fragment supplies the activity used for both inflation and image loading.
 */
package cn.torsalio.teacher.main.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.BlogCommentListResponseModel.CommentItem;
import cn.torsalio.teacher.image.ImageLoaderManager;
import cn.torsalio.teacher.image.ImageOptions;
import cn.torsalio.teacher.ui.base.BaseHolderAdapter;
import cn.torsalio.teacher.ui.base.ItemHolder;

/**
 * 评论适配器
 *
 */
class BlogCommentAdapter extends BaseHolderAdapter {

    final BlogDetailFragment fragment;

    BlogCommentAdapter(BlogDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void bindView(ItemHolder holder, int position, View view) {
        bindItem((BlogCommentViewHolder) holder, position, view);
    }

    @Override
    protected ItemHolder createHolder(View view) {
        return createCommentHolder(view);
    }

    @Override
    protected View createView(ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the row is returned
        // unattached for the list to add.
        return LayoutInflater.from(fragment.baseActivity).inflate(R.layout.jj_blog_comment_item, parent, false);
    }

    protected BlogCommentViewHolder createCommentHolder(View view) {
        BlogCommentViewHolder holder = new BlogCommentViewHolder(fragment);
        holder.contentView = (TextView) view.findViewById(R.id.jj_video_comment_content);
        holder.nameView = (TextView) view.findViewById(R.id.jj_video_comment_name);
        holder.timeView = (TextView) view.findViewById(R.id.jj_video_comment_time);
        holder.iconView = (ImageView) view.findViewById(R.id.jj_video_comment_icon);
        return holder;
    }

    protected void bindItem(BlogCommentViewHolder holder, int position, View view) {
        // The item at this position is cast to CommentItem, so every item must be a CommentItem.
        CommentItem commentItem = (CommentItem) getItem(position);
        holder.contentView.setText(commentItem.content);
        holder.nameView.setText(commentItem.userName);
        holder.timeView.setText(commentItem.time);
        // BlogCommentClickListener reads this tag back to know which comment to reply to, so it
        // must be set on every bind.
        view.setTag(commentItem);
        // The avatar at headUrl is shown in iconView by the shared image loader with the common
        // display options.
        ImageLoaderManager.getInstance(fragment.baseActivity).getImageLoader().displayImage(commentItem.headUrl, holder.iconView, ImageOptions.displayOptions);
    }

}
