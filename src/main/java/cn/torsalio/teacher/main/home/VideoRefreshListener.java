/*
 * Drives the video list's pull gestures. Pulling down clears the list and reloads from page 1
 * without the dialog. Pulling up loads the next page through loadNextPage while hasMore is true.
 */
package cn.torsalio.teacher.main.home;

import cn.torsalio.teacher.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * 下拉刷新监听器
 *
 */
class VideoRefreshListener implements OnRefreshListener2 {

    final VideoListFragment fragment;

    VideoRefreshListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.resetList();
        // resetList has just set page to 1, so this always requests the first page.
        fragment.loadVideos(fragment.page, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // With no further page, onRefreshComplete() is called 200 ms later and no request is made.
        if (!fragment.hasMore) {
            fragment.showToast(R.string.jj10_error_more);
            fragment.listView.postDelayed(new VideoDelayedStopTask(this), 200);
        } else {
            fragment.loadNextPage();
        }
    }

}
