/*
 * Holds the views of one blog row so BlogAdapter fills them without looking them up again, and
 * clears them before each bind.
 */
package cn.torsalio.teacher.main.home;

import android.view.View;
import android.widget.TextView;

import cn.torsalio.teacher.api.response.model.BlogListResponseModel;
import cn.torsalio.teacher.ui.base.ItemHolder;

public class BlogViewHolder extends ItemHolder<BlogListResponseModel.LogList>{

    final BlogListFragment fragment;

    TextView titleView;
    TextView publisherView;
    TextView lookView;
    TextView timeView;
    TextView typeView;
    View recommendView;

    public BlogViewHolder(BlogListFragment fragment){
        this.fragment = fragment;
    }

    /**
     * Resets the title, publisher, time and view count to empty and hides the recommend marker;
     * bindView sets the category label itself.
     */
    public void clearViews(){
        titleView.setText("");
        publisherView.setText("");
        timeView.setText("");
        lookView.setText("");
        recommendView.setVisibility(View.GONE);
    }
}
