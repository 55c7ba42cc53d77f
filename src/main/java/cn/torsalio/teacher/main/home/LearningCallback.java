/*
 * Receives the learning grid reply for LearningIconFragment. It closes the progress dialog in both
 * outcomes and passes the item list on only when the reply carries data.
 */
package cn.torsalio.teacher.main.home;

import android.content.Context;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.LearningIconGridResponseModel;
import cn.torsalio.teacher.util.ToastUtil;
import cn.torsalio.teacher.network.ResponseCallback;

import retrofit.Retrofit;

class LearningCallback extends ResponseCallback<BaseResponseModel<LearningIconGridResponseModel>> {

    final LearningIconFragment fragment;

    LearningCallback(LearningIconFragment fragment, Context context){
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponseModel<LearningIconGridResponseModel> responseModel, Retrofit retrofit) {
        fragment.dismissProgress();
        // A reply without data leaves the grid as it was.
        if(responseModel.data == null){
            return ;
        }
        fragment.onItemsLoaded(responseModel.data.list);
    }

    @Override
    public void showError(int code, String text) {
        // Errors are reported here as a toast of the server text, and the base class's showError
        // is not called.
        fragment.dismissProgress();
        ToastUtil.showText(context, text);
    }
}
