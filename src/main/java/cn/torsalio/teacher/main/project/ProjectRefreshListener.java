/*
 * Pull-down refresh handler for the class selection list. Each refresh asks the project's server
 * for the class list again through loadSelProject.
 */
package cn.torsalio.teacher.main.project;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ProjectRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ProjectSelectFragment fragment;

    ProjectRefreshListener(ProjectSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadSelProject();
    }
}
