/*
 * Holds the name TextView of one title row, assigned by TitleAdapter.buildViewHolder.
 */
package cn.torsalio.teacher.main.setting;

import android.widget.TextView;

import cn.torsalio.teacher.api.response.model.TitleListResponseModel;
import cn.torsalio.teacher.ui.base.ItemHolder;

public class TitleViewHolder extends ItemHolder<TitleListResponseModel.Title> {

	TextView nameView;

	final TitleListFragment fragment;

    public TitleViewHolder(TitleListFragment fragment) {
        this.fragment = fragment;
    }

	/**
	 * nameView must be set before this is called; fillItem empties it before each bind.
	 */
	public void clear() {
		nameView.setText("");
	}

}
