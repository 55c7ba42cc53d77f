/*
 * Turns notice items into list rows for a NoticeListFragment. It supplies the base adapter's
 * hooks: one inflates a row, one collects the row's views into a NoticeViewHolder, and one fills
 * them from the item at a position. The owner fragment provides the activity used for inflation.
 * It also provides one shared click listener that every row's icon uses.
 */
package cn.torsalio.teacher.main.paper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.NoticeListResponseModel;
import cn.torsalio.teacher.ui.base.BaseHolderAdapter;
import cn.torsalio.teacher.ui.base.ItemHolder;

public class NoticeListAdapter extends BaseHolderAdapter
{

	final NoticeListFragment owner;

	public NoticeListAdapter(final NoticeListFragment owner)
	{

		this.owner = owner;
	}

	@Override
	protected void bindView(final ItemHolder holder, final int position, final View convertView)
	{

		bindNotice((NoticeViewHolder) holder, position, convertView);
	}

	@Override
	protected ItemHolder createHolder(final View convertView)
	{

		return findHolderViews(convertView);
	}

	@Override
	protected View createView(final ViewGroup parent)
	{

		final LayoutInflater inflater = LayoutInflater.from(owner.baseActivity);
		// Passing the parent with attach set to false gives the row the parent's layout parameters
		// without adding the row to the parent.
		return inflater.inflate(R.layout.jj_notice_item, parent, false);
	}

	protected NoticeViewHolder findHolderViews(final View convertView)
	{

		final NoticeViewHolder holder = new NoticeViewHolder(owner);
		holder.titleView = ((TextView) convertView.findViewById(R.id.jj10_notice));
		holder.senderView = ((TextView) convertView.findViewById(R.id.jj10_notice_publisher));
		holder.timeView = ((TextView) convertView.findViewById(R.id.jj10_notice_publisher_time));
		holder.readView = ((TextView) convertView.findViewById(R.id.jj_notice_look));
		holder.iconView = convertView.findViewById(R.id.jj_look_info);
		holder.stateView = convertView.findViewById(R.id.jj_notice_unread);
		return holder;
	}

	protected void bindNotice(final NoticeViewHolder holder, final int position, final View convertView)
	{
		NoticeListResponseModel.NoticeItem item = (NoticeListResponseModel.NoticeItem) this.getItem(position);
		holder.titleView.setText(item.title);
		holder.senderView.setText(item.author);
		holder.timeView.setText(item.time);
		// hasRead is shown in its String.valueOf form rather than mapped to a label.
		holder.readView.setText(String.valueOf(item.hasRead));
		// The tag carries the row's item so the shared itemClickListener can tell which notice
		// was tapped.
		holder.iconView.setTag(this.getItem(position));
		holder.iconView.setOnClickListener(this.owner.itemClickListener);
		// Both branches set the visibility because a row view can be reused for another item. GONE
		// also frees the indicator's space, unlike INVISIBLE.
		if (item.unread)
		{
			holder.stateView.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.stateView.setVisibility(View.GONE);
		}
	}
}
