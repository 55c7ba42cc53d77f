/*
 * Submits the typed comment by calling fragment.submitComment when the send button is clicked.
 */
package cn.torsalio.teacher.main.home;

import android.view.View;

/**
 * 点击后提交评论的监听器
 *
 */
class BlogSendClickListener implements View.OnClickListener {

    final BlogDetailFragment fragment;

    BlogSendClickListener(BlogDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.submitComment();
    }

}
