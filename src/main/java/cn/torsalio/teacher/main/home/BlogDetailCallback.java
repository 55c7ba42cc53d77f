/*
 * Handles the blog detail reply. Either way it ends the loading state with the flag the request
 * was made with. On success it binds the blog, then resets paging and loads the first comment
 * page, so comments are fetched only after the blog body arrives.
 */
package cn.torsalio.teacher.main.home;

import android.content.Context;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.BlogResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

/**
 * 加载博客详情回调
 *
 */
class BlogDetailCallback extends ResponseCallback<BaseResponseModel<BlogResponseModel>> {

    final BlogDetailFragment fragment;
    /**
     * Keeps the request's loading flag so finishLoading gets the same value on success and on
     * error.
     */
    final boolean showLoading;

    BlogDetailCallback(BlogDetailFragment fragment, Context context, boolean loading) {
        super(context);
        this.fragment = fragment;
        this.showLoading = loading;
    }

    @Override
    public void onSuccess(BaseResponseModel<BlogResponseModel> response, retrofit.Retrofit retrofit) {
        fragment.finishLoading(showLoading);
        fragment.bindBlog(response.data);
        fragment.resetPaging();
        fragment.loadComments();
    }

    @Override
    public void showError(int code, String msg) {
        super.showError(code, msg);
        fragment.finishLoading(showLoading);
    }

}
