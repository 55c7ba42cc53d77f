/*
 * Receives the classification list requested by NoticeListFragment.loadClassifications and hands
 * it to showClassifications, which builds the filter and starts the first notice load.
 */
package cn.torsalio.teacher.main.paper;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.ClassificationResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

import java.util.ArrayList;

class NoticeClassificationCallback extends ResponseCallback<BaseResponseModel<ArrayList<ClassificationResponseModel>>> {
    final NoticeListFragment fragment;

    NoticeClassificationCallback(NoticeListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponseModel<ArrayList<ClassificationResponseModel>> response, Retrofit retrofit) {
        // Success leaves the progress dialog open on purpose; it closes only when the first notice
        // load finishes.
        fragment.showClassifications(response.data);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        super.showError(errorCode, errorMsg);
        // On an error the base class reports it first, then the dialog opened by
        // loadClassifications is closed here.
        fragment.dismissProgress();
    }
}
