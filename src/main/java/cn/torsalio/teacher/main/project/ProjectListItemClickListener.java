/*
 * Turns a tap on the project list into a selection on the fragment, after mapping the list row to
 * an adapter index.
 */
package cn.torsalio.teacher.main.project;

import android.view.View;
import android.widget.AdapterView;

import cn.torsalio.teacher.api.response.model.ProjectResponseModel;

class ProjectListItemClickListener implements AdapterView.OnItemClickListener {

	final ProjectListFragment fragment;

	ProjectListItemClickListener(ProjectListFragment projectListFragment) {
		fragment = projectListFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With the header shown, raw row 1 becomes 0 and is ignored, and raw row 2 maps to adapter
		// item 0; without the header, raw row 1 maps to item 0.
		if (fragment.showHeader) {
			position--;
		}
		if (fragment.showHeader && position == 0) {
			return;
		}
		// the refreshable list adds one more row ahead of the adapter items
		ProjectResponseModel project = (ProjectResponseModel) fragment.adapter.getItem(position - 1);
		fragment.selectProject(project);
	}

}
