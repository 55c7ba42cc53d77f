/*
 * Holds a comment row's content, name, time and avatar views, set once by
 * BlogCommentAdapter.createCommentHolder so bindItem fills them without looking them up again.
 */
package cn.torsalio.teacher.main.home;

import android.widget.ImageView;
import android.widget.TextView;

import cn.torsalio.teacher.api.response.model.BlogCommentListResponseModel.CommentItem;
import cn.torsalio.teacher.ui.base.ItemHolder;

/**
 * 评论列表条目Holder
 *
 */
class BlogCommentViewHolder extends ItemHolder<CommentItem> {

    final BlogDetailFragment fragment;
    TextView contentView;
    TextView nameView;
    TextView timeView;
    ImageView iconView;

    BlogCommentViewHolder(BlogDetailFragment fragment) {
        this.fragment = fragment;
    }

}
