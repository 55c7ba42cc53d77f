/*
 * Turns the list's pull gestures into loads: pull-down starts over at page 1 without a progress
 * dialog, and pull-up fetches the next page only when hasMore is set.
 */
package cn.torsalio.teacher.main.course;

import android.widget.ListView;

import cn.torsalio.teacher.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class NoteRefreshListener implements OnRefreshListener2<ListView> {
    final NoteListFragment fragment;

    NoteRefreshListener(NoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.resetPaging();
        fragment.loadNotes(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!fragment.hasMore) {
            fragment.showToast(R.string.jj10_error_more);
            // With nothing more to load, the refresh state is ended 100 ms later by a posted
            // RefreshCompleteRunnable rather than inside this callback.
            fragment.listView.postDelayed(new RefreshCompleteRunnable(this), 100);
        } else {
            // The page is raised before loading; NoteLoadCallback puts it back if that request
            // fails.
            fragment.page++;
            fragment.loadNotes(false);
        }
    }
}
