package cn.torsalio.teacher.main.project;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh handler for the project list; a pull always reloads with firstLoad set to false,
 * so the fragment decides what that flag means.
 */
class ProjectListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final ProjectListFragment fragment;

	ProjectListRefreshListener(ProjectListFragment projectListFragment) {
		fragment = projectListFragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> pull) {
		// Every pull passes false. Only the fragment's own first load can pass true.
		fragment.loadProjects(false);
	}

}
