/*
 * Drives the comment list's pull gestures. Pulling down resets paging and reloads the blog without
 * the dialog, and BlogDetailCallback then reloads the comments. Pulling up asks for the next
 * comment page while hasMore is true.
 */
package cn.torsalio.teacher.main.home;

import android.widget.ListView;

import cn.torsalio.teacher.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * 下拉刷新监听器
 *
 */
class BlogRefreshListener implements OnRefreshListener2<ListView> {

    final BlogDetailFragment fragment;

    BlogRefreshListener(BlogDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.resetPaging();
        fragment.loadBlog(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!fragment.hasMore) {
            fragment.showToast(R.string.jj10_error_more);
            // The list's onRefreshComplete() call is posted 100 ms later rather than made straight away.
            fragment.commentList.postDelayed(new BlogDelayedStopTask(this), 100);
        } else {
            // page is raised before loadComments so the request asks for the next page;
            // BlogCommentListCallback steps it back if that fails.
            fragment.page++;
            fragment.loadComments();
        }
    }

}
