/*
 * Turns learning grid items into icon-and-name cells for LearningIconFragment. createView inflates
 * a cell, createHolder wraps its views in a LearningIconViewHolder through findViews, and bindView
 * fills that holder for one position. The owning fragment supplies both the activity used for
 * inflation and the mapping from item type to icon.
 */
package cn.torsalio.teacher.main.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.LearningIconGridResponseModel;
import cn.torsalio.teacher.ui.base.BaseHolderAdapter;
import cn.torsalio.teacher.ui.base.ItemHolder;

/**
 * 学习情况主页图标列表.
 */
class LearningIconAdapter extends BaseHolderAdapter {

	LearningIconAdapter(LearningIconFragment fragment) {
		owner = fragment;
	}

	@Override
	protected void bindView(ItemHolder viewHolder, int position, View convertView) {
		// The cast holds because createHolder only returns holders built by findViews.
		bindItem((LearningIconViewHolder) viewHolder, position, convertView);
	}

	@Override
	protected ItemHolder createHolder(View view) {
		return findViews(view);
	}

	@Override
	protected View createView(ViewGroup parent) {
		return LayoutInflater.from(owner.baseActivity).inflate(R.layout.jj_learning_icon_view, parent, false);
	}

	final LearningIconFragment owner;
	
	protected LearningIconViewHolder findViews(View view) {
		LearningIconViewHolder viewHolder = new LearningIconViewHolder(owner);
		viewHolder.iconView = (ImageView)view.findViewById(R.id.jj_learning_icon);
		viewHolder.nameView = (TextView)view.findViewById(R.id.jj_learning_icon_name);
		viewHolder.bottomLine = view.findViewById(R.id.jj_learning_buttom_line);
		return viewHolder;
	}
	
	protected void bindItem(LearningIconViewHolder holder, int position, View convertView) {
		LearningIconGridResponseModel.LearningGridItem item = (LearningIconGridResponseModel.LearningGridItem)getItem(position);
		
		// The drawable comes from the owning fragment's iconForType, keyed by the item's type
		// code.
		holder.iconView.setImageResource(owner.iconForType(item.type));
		holder.nameView.setText(item.name);

		// Positions 0 and 1 show the bottom divider, and position 2 onward hides it. Both branches
		// set the visibility, so a reused cell doesn't keep the state from the position it showed
		// before.
		if(position > 1){
			holder.bottomLine.setVisibility(View.GONE);
		}else{
			holder.bottomLine.setVisibility(View.VISIBLE);
		}
	}
}
