/*
 * Turns blog list entries into rows for the fragment's pull-to-refresh list. createView inflates
 * the row layout with the fragment's activity, createHolder looks up the row's text views and
 * recommend marker once, and bindView clears and refills them for the item at a position. Each
 * bound row keeps its item as the view tag, which BlogItemClickListener reads to open the blog,
 * and the category label comes from the fragment's getBlogTypeName.
 */
package cn.torsalio.teacher.main.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.BlogListResponseModel;
import cn.torsalio.teacher.ui.base.BaseHolderAdapter;

public class BlogAdapter extends BaseHolderAdapter<BlogListResponseModel.LogList, BlogViewHolder>{

    final BlogListFragment fragment;

    public BlogAdapter(BlogListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    protected BlogViewHolder createHolder(View view) {
        // The holder keeps the fragment, and the six views are found here once per inflated row
        // rather than on every bind.
        BlogViewHolder blogViewHolder = new BlogViewHolder(fragment);

        blogViewHolder.lookView = (TextView) view.findViewById(R.id.jj10_blog_item_look);
        blogViewHolder.publisherView = (TextView) view.findViewById(R.id.jj10_bolg_item_publisher);
        blogViewHolder.typeView = (TextView) view.findViewById(R.id.jj10_notice_publisher_type);
        blogViewHolder.titleView = (TextView) view.findViewById(R.id.jj10_bolg_item_title);
        blogViewHolder.timeView = (TextView) view.findViewById(R.id.jj10_bolg_item_publisher_time);
        blogViewHolder.recommendView = view.findViewById(R.id.jj10_bolg_item_recommend);

        return blogViewHolder;
    }

    @Override
    protected View createView(ViewGroup parent) {
        return LayoutInflater.from(fragment.baseActivity).inflate(R.layout.jj_blog_item, parent, false);
    }

    @Override
    protected void bindView(BlogViewHolder blogViewHolder, int position, View view) {
        // Clearing first means a reused row shows no leftover text from the item it held before.
        blogViewHolder.clearViews();

        BlogListResponseModel.LogList logList = getItem(position);

        blogViewHolder.titleView.setText(String.valueOf(logList.title));
        blogViewHolder.timeView.setText(String.valueOf(logList.time));
        blogViewHolder.publisherView.setText(String.valueOf(logList.author));
        blogViewHolder.lookView.setText(String.valueOf(logList.look));
        // Category codes 1 to 4 become localized labels, and any other code shows an empty label.
        blogViewHolder.typeView.setText(fragment.getBlogTypeName(logList.category));
        blogViewHolder.recommendView.setVisibility(logList.isRecommend?View.VISIBLE:View.GONE);

        // A click finds this row's item through this tag, so it must be set on every bind.
        view.setTag(logList);
    }
}
