/*
 * Handles the comment list's two pull gestures. Pulling down resets paging and reloads the video,
 * and that callback then fetches comment page 1. Pulling up asks for the next page only while
 * hasMore reports that one exists.
 */
package cn.torsalio.teacher.main.home;

import android.widget.ListView;

import cn.torsalio.teacher.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final VideoDetailFragment fragment;

    CommentRefreshListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.resetPaging();
        fragment.loadVideo(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!fragment.hasMore) {
            fragment.showToast(R.string.jj10_error_more);
            // No request is started, so nothing else would end the indicator; StopRefreshTask ends
            // it shortly after.
            fragment.commentList.postDelayed(new StopRefreshTask(this), 100);
            return;
        }
        // If this request fails, LoadCommentsCallback steps page back.
        fragment.page++;
        fragment.loadComments();
    }
}
