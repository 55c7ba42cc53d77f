/*
 * Handles both pull gestures on the blog list: pulling down empties the list and reloads page 1
 * without a dialog, and pulling up loads the next page while hasMore is set.
 */
package cn.torsalio.teacher.main.home;

import cn.torsalio.teacher.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final BlogListFragment fragment;

    RefreshListener(BlogListFragment fragment){
        this.fragment = fragment;
    }

    // pull down: reload from the first page
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.resetList();
        // resetList has just set pageNum to 1.
        fragment.loadBlogs(fragment.pageNum, false, fragment.selectedClassification.classificationId);
    }

    // pull up: load the next page if there is one
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if(!fragment.hasMore){
            fragment.showToast(R.string.jj10_error_more);
            // With no more pages, the footer's refresh animation is stopped through a task posted
            // 100 ms later rather than inside this callback.
            fragment.listView.postDelayed(new BlogListDelayedStopTask(this), 100);
            return;
        }
        fragment.loadNextPage();
    }
}
