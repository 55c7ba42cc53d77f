/*
 * Holds the icon, name and bottom divider views of one learning grid cell, along with the owning
 * fragment. LearningIconAdapter.findViews fills it and bindItem reads it.
 */
package cn.torsalio.teacher.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torsalio.teacher.api.response.model.LearningIconGridResponseModel;
import cn.torsalio.teacher.ui.base.ItemHolder;

class LearningIconViewHolder extends ItemHolder<LearningIconGridResponseModel.LearningGridItem> {

	public ImageView iconView;
	public TextView nameView;
	public View bottomLine;
	
	final LearningIconFragment owner;
	
	LearningIconViewHolder(LearningIconFragment fragment) {
		owner = fragment;
	}
}
