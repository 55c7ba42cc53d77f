package cn.torsalio.teacher.main.home;

import android.view.View;

/**
 * 点击后提交评论的监听器
 *
 */
class BlogLoadMoreClickListener implements View.OnClickListener {

    /**
     * Despite the class name, the click submits the current comment.
     */
    final BlogDetailFragment fragment;

    BlogLoadMoreClickListener(BlogDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.submitComment();
    }

}
