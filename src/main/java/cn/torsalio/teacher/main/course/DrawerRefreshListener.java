/*
 * Turns a pull-to-refresh gesture on the drawer list into a reload of the current module, passing
 * true so the list's own indicator closes when the answer arrives.
 */
package cn.torsalio.teacher.main.course;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DrawerRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final DrawerListFragment fragment;

    DrawerRefreshListener(DrawerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        fragment.loadModules(true);
    }
}
