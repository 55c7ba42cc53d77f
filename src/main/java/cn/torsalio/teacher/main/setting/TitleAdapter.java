/*
 * Fills a list of job titles: each row is inflated from jj_title_item, wrapped in a
 * TitleViewHolder that keeps its name TextView, and bound to the Title at its position. The row
 * view is tagged with its Title so TitleItemClickListener can read the picked item straight from
 * the clicked view.
 */
package cn.torsalio.teacher.main.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.TitleListResponseModel;
import cn.torsalio.teacher.ui.base.BaseHolderAdapter;
import cn.torsalio.teacher.ui.base.ItemHolder;

public class TitleAdapter extends BaseHolderAdapter {

    final TitleListFragment fragment;

    public TitleAdapter(TitleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void bindView(ItemHolder holder, int pos, View view) {
        fillItem((TitleViewHolder) holder, pos, view);
    }

    @Override
    protected ItemHolder createHolder(View view) {
        return buildViewHolder(view);
    }

    @Override
    protected View createView(ViewGroup viewGroup) {
        // attachToRoot is false because the list attaches the row itself.
        return LayoutInflater.from(fragment.baseActivity).inflate(R.layout.jj_title_item, viewGroup, false);
    }

    protected TitleViewHolder buildViewHolder(final View view) {
        TitleViewHolder holder = new TitleViewHolder(fragment);
        holder.nameView = (TextView) view.findViewById(R.id.jj_title_item_name);
        return holder;
    }

    protected void fillItem(TitleViewHolder holder, int pos, View view) {
        // Clearing first wipes text left by a recycled row before the new name is set.
        holder.clear();
        TitleListResponseModel.Title title = (TitleListResponseModel.Title) getItem(pos);
        view.setTag(getItem(pos));
        holder.nameView.setText(String.valueOf(title.titleName));
    }
}
