/*
 * Binds paper items to rows of the jj_paper_item layout for PaperListFragment. Each row's holder
 * keeps the found views. Binding fills title, author and time, puts the item in the tags of the
 * look area and the delete icon so the fragment's shared click listeners know which paper was hit,
 * and toggles the unread dot and the delete icon for each item.
 */
package cn.torsalio.teacher.main.paper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.PaperListResponseModel;
import cn.torsalio.teacher.ui.base.BaseHolderAdapter;
import cn.torsalio.teacher.ui.base.ItemHolder;

public class PaperListAdapter extends BaseHolderAdapter {

	final PaperListFragment fragment;

	public PaperListAdapter(PaperListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void bindView(ItemHolder holder, int position, View convertView) {
		bindItem((PaperViewHolder) holder, position, convertView);
	}

	@Override
	protected ItemHolder createHolder(View item) {
		return bindViews(item);
	}

	@Override
	protected View createView(ViewGroup parent) {
		return LayoutInflater.from(fragment.baseActivity).inflate(R.layout.jj_paper_item, parent, false);
	}

	/**
	 * Views are looked up once for each inflated row and kept in the holder, so binding only reads
	 * the holder's fields.
	 */
	protected PaperViewHolder bindViews(View view) {
		PaperViewHolder holder = new PaperViewHolder(fragment);
		holder.titleView = (TextView) view.findViewById(R.id.jj10_paper);
		holder.authorView = (TextView) view.findViewById(R.id.jj10_paper_publisher);
		holder.timeView = (TextView) view.findViewById(R.id.jj10_paper_publisher_time);
		holder.lookInfoView = view.findViewById(R.id.jj_look_info);
		holder.unreadView = view.findViewById(R.id.jj_paper_unread);
        holder.deleteView = view.findViewById(R.id.jj_paper_delete_icon);


		return holder;
	}

	protected void bindItem(PaperViewHolder holder, int position, View convertView) {
		PaperListResponseModel.NoticeItem noticeItem = (PaperListResponseModel.NoticeItem) getItem(position);
		holder.titleView.setText(noticeItem.title);
		holder.authorView.setText(noticeItem.author);
		holder.timeView.setText(noticeItem.time);
		// The same two listener objects serve every row; the tag is how they find the item.
		holder.lookInfoView.setTag(getItem(position));
		holder.lookInfoView.setOnClickListener(fragment.itemClickListener);
        holder.deleteView.setOnClickListener(fragment.deleteClickListener);

		if (noticeItem.unread) {
			holder.unreadView.setVisibility(View.VISIBLE);
		} else {
			holder.unreadView.setVisibility(View.GONE);
		}

        // Example: with classification 2 selected, the icon shows and gets the item as its tag.
        // With 5, or before any classification loads, it is hidden and gets no new tag.
        if(fragment.selectedClassification != null &&
                fragment.selectedClassification.classificationId == 2){
            //显示删除按钮
           holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setTag(getItem(position));
        }else{
            //隐藏删除按钮
            holder.deleteView.setVisibility(View.GONE);
        }
	}

}
