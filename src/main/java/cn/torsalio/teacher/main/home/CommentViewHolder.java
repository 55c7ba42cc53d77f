/*
 * Holds one comment row's child views so that bindItem fills them without searching the row again.
 */
package cn.torsalio.teacher.main.home;

import android.widget.ImageView;
import android.widget.TextView;

import cn.torsalio.teacher.api.response.model.VideoCommentListResponseModel.CommentItem;
import cn.torsalio.teacher.ui.base.ItemHolder;

class CommentViewHolder extends ItemHolder<CommentItem> {
    final VideoDetailFragment fragment;

    CommentViewHolder(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    TextView contentView;
    TextView nameView;
    TextView timeView;
    ImageView icon;
}
