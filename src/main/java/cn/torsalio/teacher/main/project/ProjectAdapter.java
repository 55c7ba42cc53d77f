/*
 * Shows the project list rows. The base adapter asks for a row view, a holder and a bind, and this
 * class answers each: it inflates the project item layout, caches its label and name views in a
 * ProjectViewHolder, and fills the name from the project at that position. Only the row at
 * position 0 shows the first label.
 */
package cn.torsalio.teacher.main.project;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.ProjectResponseModel;
import cn.torsalio.teacher.ui.base.BaseHolderAdapter;
import cn.torsalio.teacher.ui.base.ItemHolder;

public class ProjectAdapter extends BaseHolderAdapter {

	final ProjectListFragment fragment;

	public ProjectAdapter(ProjectListFragment projectListFragment) {
		super();
		fragment = projectListFragment;
	}

	@Override
	protected void bindView(ItemHolder holder, int position, View view) {
		bindProjectItem((ProjectViewHolder) holder, position, view);
	}

	@Override
	protected ItemHolder createHolder(View view) {
		return findViews(view);
	}

	@Override
	protected View createView(ViewGroup parent) {
		return LayoutInflater.from(fragment.baseActivity).inflate(R.layout.jj_projec_item, parent, false);
	}

	protected ProjectViewHolder findViews(View view) {
		ProjectViewHolder holder = new ProjectViewHolder(fragment);
		holder.firstLabel = view.findViewById(R.id.jj_project_first_lab);
		holder.nameView = (TextView) view.findViewById(R.id.jj_project_item_name);
		return holder;
	}

	/**
	 * The else branch matters if a row view is reused: without it, a label shown for position 0
	 * would stay visible on a later row.
	 */
	protected void bindProjectItem(ProjectViewHolder holder, int position, View view) {
		if (position == 0) {
			holder.firstLabel.setVisibility(View.VISIBLE);
		} else {
			holder.firstLabel.setVisibility(View.GONE);
		}
		ProjectResponseModel project = (ProjectResponseModel) getItem(position);
		holder.nameView.setText(project.projectName);
	}
}
