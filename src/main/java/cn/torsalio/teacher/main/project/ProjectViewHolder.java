/*
 * Caches one project row's views, the first-row label and the name text, which ProjectAdapter
 * fills in findViews and updates in bindProjectItem.
 */
package cn.torsalio.teacher.main.project;

import android.view.View;
import android.widget.TextView;

import cn.torsalio.teacher.api.response.model.ProjectResponseModel;
import cn.torsalio.teacher.ui.base.ItemHolder;

public class ProjectViewHolder extends ItemHolder<ProjectResponseModel> {

	public View firstLabel;
	public TextView nameView;
	final ProjectListFragment fragment;

	public ProjectViewHolder(ProjectListFragment projectListFragment) {
		fragment = projectListFragment;
	}
}
