package cn.torsalio.teacher.main.home;

import android.view.View;
import android.widget.AdapterView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.BlogCommentListResponseModel.CommentItem;

/**
 * 评论列表项目点击监听器
 *
 */
class BlogCommentClickListener implements AdapterView.OnItemClickListener {

    final BlogDetailFragment fragment;

    BlogCommentClickListener(BlogDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag is set by BlogCommentAdapter.bindItem. A row without a tag is ignored, and so is
        // any row while comments are off (no input bar, so inputEdit is null).
        CommentItem commentItem = (CommentItem) view.getTag();
        // 在输入框中填入回复对象
        if (commentItem != null && fragment.inputEdit != null) {
            // Prefills a reply prefix with the commenter's name.
            fragment.inputEdit.setText(fragment.getText(R.string.jj10_replay) + " " + commentItem.userName + "：");
            // Puts the cursor at the end so typing continues after the prefix.
            fragment.inputEdit.setSelection(fragment.inputEdit.getText().toString().length());
            //设置焦点和显示键盘
            fragment.inputEdit.requestFocus();
            fragment.showKeyboard(fragment.inputEdit);
            // The send button carries the target comment, which marks the next submission as a
            // reply.
            fragment.sendButton.setTag(commentItem);
        }
    }

}
