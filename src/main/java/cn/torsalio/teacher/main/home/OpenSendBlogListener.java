/*
 * Opens the send-blog screen from the title bar's right text, passing the fragment's category
 * list, which is still null if the categories have not loaded.
 */
package cn.torsalio.teacher.main.home;

import android.view.View;

import cn.torsalio.teacher.main.common.CommActivity;

class OpenSendBlogListener implements View.OnClickListener {

    final BlogListFragment fragment;

    OpenSendBlogListener(BlogListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CommActivity.openSendBlog(fragment.baseActivity, fragment.classifications);
    }
}
