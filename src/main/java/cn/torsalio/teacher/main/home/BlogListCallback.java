package cn.torsalio.teacher.main.home;

import android.content.Context;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.BlogListResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

import retrofit.Retrofit;

import java.util.ArrayList;

/**
 * Callback for one blog page; showLoading must match the flag the request used so finishLoading
 * undoes the right indicator.
 */
class BlogListCallback extends ResponseCallback<BaseResponseModel<BlogListResponseModel>> {

    final BlogListFragment fragment;
    final boolean showLoading;

    BlogListCallback(BlogListFragment fragment, Context context, boolean showLoading){
        super(context);
        this.fragment = fragment;
        this.showLoading = showLoading;
    }

    @Override
    public void onSuccess(BaseResponseModel<BlogListResponseModel> responseModel, Retrofit retrofit) {
        // The indicator is stopped before the data is applied, so it also ends if onBlogsLoaded
        // returns early.
        fragment.finishLoading(showLoading);
        fragment.onBlogsLoaded(responseModel.data);
    }

    @Override
    public void showError(int code, String text) {
        super.showError(code, text);
        fragment.finishLoading(showLoading);
        // Only a failed first page clears the list; a failed later page keeps the rows already
        // shown, and pageNum goes back so the next pull-up asks for it again.
        if(fragment.pageNum == 1){
            fragment.adapter.setItems((ArrayList<BlogListResponseModel.LogList>) null);
        } else {
            fragment.pageNum--;
        }
    }
}
