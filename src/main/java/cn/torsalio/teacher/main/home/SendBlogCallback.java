/*
 * Finishes a send-blog request for SendBlogFragment. On success it closes the progress dialog,
 * shows a confirmation toast and finishes the host activity. On error it runs the base handling
 * and then closes the dialog, so the form stays open for another try.
 */
package cn.torsalio.teacher.main.home;

import android.content.Context;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.SendBlogResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;
import retrofit.Retrofit;

class SendBlogCallback extends ResponseCallback<BaseResponseModel<SendBlogResponseModel>> {
    
    final SendBlogFragment fragment;
    
    SendBlogCallback(SendBlogFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponseModel<SendBlogResponseModel> response,
            Retrofit retrofit) {
        fragment.dismissProgress();
        fragment.showToast(R.string.jj10_commit_succeed);
        fragment.finishActivity();
    }
    
    @Override
    public void showError(int state, String message) {
        super.showError(state, message);
        fragment.dismissProgress();
    }
}
