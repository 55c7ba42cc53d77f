/*
 * Holds one paper row's views, filled by PaperListAdapter.bindViews and reused on each bind.
 * lookInfoView and deleteView carry the row's item as their tag for the fragment's click
 * listeners.
 */
package cn.torsalio.teacher.main.paper;

import android.view.View;
import android.widget.TextView;

import cn.torsalio.teacher.api.response.model.PaperListResponseModel;
import cn.torsalio.teacher.ui.base.ItemHolder;

public class PaperViewHolder extends ItemHolder<PaperListResponseModel.NoticeItem> {

    final PaperListFragment fragment;

    public PaperViewHolder(PaperListFragment fragment) {
        this.fragment = fragment;
    }

    public TextView titleView;
    public TextView authorView;
    public TextView timeView;
    public View lookInfoView;
    public View unreadView;
    public View deleteView;
}
