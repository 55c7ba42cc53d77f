/*
 * Receives the classification list requested by PaperListFragment.loadClassifications and passes
 * it to onClassificationsLoaded, which picks the first entry and starts the list load. On any
 * error it reports through the base class and closes the progress dialog.
 */
package cn.torsalio.teacher.main.paper;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.ClassificationResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

import java.util.ArrayList;

class ClassificationCallback extends ResponseCallback<BaseResponseModel<ArrayList<ClassificationResponseModel>>> {

    final PaperListFragment fragment;

    ClassificationCallback(PaperListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponseModel<ArrayList<ClassificationResponseModel>> model, Retrofit retrofit) {
        // Progress stays open here; the list request that onClassificationsLoaded starts closes it
        // through finishLoading.
        fragment.onClassificationsLoaded(model.data);
    }

    @Override
    public void showError(int code, String error) {
        super.showError(code, error);
        fragment.dismissProgress();
    }

}
