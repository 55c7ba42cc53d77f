/*
 * Holds the title, sender, time, read, icon and state views of one notice row as an ItemHolder for
 * NoticeItem, along with the NoticeListFragment passed to its constructor.
 */
package cn.torsalio.teacher.main.paper;

import android.view.View;
import android.widget.TextView;

import cn.torsalio.teacher.api.response.model.NoticeListResponseModel;
import cn.torsalio.teacher.ui.base.ItemHolder;

public class NoticeViewHolder extends ItemHolder<NoticeListResponseModel.NoticeItem> {
    public TextView titleView;

    public TextView senderView;

    public TextView timeView;

    public TextView readView;

    public View iconView;

    public View stateView;

    final NoticeListFragment fragment;

    public NoticeViewHolder(NoticeListFragment fragment) {
        this.fragment = fragment;
    }
}
