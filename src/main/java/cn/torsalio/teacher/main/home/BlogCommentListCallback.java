package cn.torsalio.teacher.main.home;

import android.content.Context;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.BlogCommentListResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

/**
 * 加载评论列表回调
 *
 */
class BlogCommentListCallback extends ResponseCallback<BaseResponseModel<BlogCommentListResponseModel>> {

    final BlogDetailFragment fragment;

    BlogCommentListCallback(BlogDetailFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponseModel<BlogCommentListResponseModel> response, retrofit.Retrofit retrofit) {
        // The list's onRefreshComplete() call runs before the data is handled, and it runs on both paths.
        fragment.commentList.onRefreshComplete();
        // The response data is passed on without any null check here.
        fragment.onCommentsLoaded(response.data);
    }

    @Override
    public void showError(int code, String msg) {
        super.showError(code, msg);
        fragment.commentList.onRefreshComplete();
        // A failed later page is asked for again by the next pull-up.
        if (fragment.page > 1) {
            fragment.page--;
        }
    }

}
