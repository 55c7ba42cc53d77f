/*
 * Opens a blog's content screen when a row of the blog list is tapped, using the fragment's
 * activity to launch it.
 */
package cn.torsalio.teacher.main.home;

import android.view.View;
import android.widget.AdapterView;

import cn.torsalio.teacher.api.response.model.BlogListResponseModel;
import cn.torsalio.teacher.main.common.CommActivity;

class BlogItemClickListener implements AdapterView.OnItemClickListener {

    final BlogListFragment fragment;

    BlogItemClickListener(BlogListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the tag that BlogAdapter.bindView put on the row, not from the
        // position.
        BlogListResponseModel.LogList logList = (BlogListResponseModel.LogList) view.getTag();

        CommActivity.openBlogContent(fragment.baseActivity, logList);
    }
}
