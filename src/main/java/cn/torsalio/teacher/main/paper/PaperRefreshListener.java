/*
 * Drives paging from the pull gestures of the paper list. Pulling down resets to page 1 and
 * reloads the selected classification; pulling up loads the next page only while hasMore is set.
 */
package cn.torsalio.teacher.main.paper;

import android.widget.ListView;

import cn.torsalio.teacher.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PaperRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final PaperListFragment fragment;

    PaperRefreshListener(PaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.resetPaging();
        fragment.loadByType(fragment.selectedClassification.classificationId, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!fragment.hasMore) {
            fragment.showToast(R.string.jj10_error_more);
            // With nothing more to load, no request is made, so the pull indicator is ended here.
            // Posting it with a 100 ms delay makes it run after this callback returns.
            fragment.listView.postDelayed(new RefreshCompleteTask(this), 100);
        } else {
            // The page is increased before the request, and PaperListCallback's error path rolls it
            // back.
            fragment.page++;// add one
            fragment.loadByType(fragment.selectedClassification.classificationId, false);
        }
    }

}
