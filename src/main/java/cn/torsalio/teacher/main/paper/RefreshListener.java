package cn.torsalio.teacher.main.paper;

import android.widget.ListView;

import cn.torsalio.teacher.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * Handles the two pull directions. Both assume selectedClassification is already set.
 */
class RefreshListener implements OnRefreshListener2<ListView> {
    final NoticeListFragment fragment;

    RefreshListener(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    // pull down: reload from the first page
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.resetPaging();
        fragment.loadNotices(false, fragment.selectedClassification.classificationId);
    }

    // pull up: load the next page if there is one
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!fragment.hasMore) {
            fragment.showToast(R.string.jj10_error_more);
            fragment.listView.postDelayed(new CompleteRefreshTask(this), 100);
        } else {
            // The page number is advanced before the request; NoticeListCallback rolls it back if
            // the request fails.
            fragment.pageNumber++;
            fragment.loadNotices(false, fragment.selectedClassification.classificationId);
        }
    }
}
