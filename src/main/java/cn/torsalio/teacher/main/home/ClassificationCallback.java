/*
 * Receives the blog category reply for BlogListFragment. Both outcomes close the progress dialog
 * opened by loadClassifications, and a success passes the list on to onClassificationsLoaded,
 * which selects a category and loads its blogs.
 */
package cn.torsalio.teacher.main.home;

import android.content.Context;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.ClassificationResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

import retrofit.Retrofit;

import java.util.ArrayList;

class ClassificationCallback extends ResponseCallback<BaseResponseModel<ArrayList<ClassificationResponseModel>>> {

    final BlogListFragment fragment;

    ClassificationCallback(BlogListFragment fragment, Context context){
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponseModel<ArrayList<ClassificationResponseModel>> responseModel, Retrofit retrofit) {
        fragment.dismissProgress();
        fragment.onClassificationsLoaded(responseModel.data);
    }

    @Override
    public void showError(int code, String text) {
        // After an error the fragment keeps no categories, so no blogs load and the category popup
        // stays closed.
        super.showError(code, text);
        fragment.dismissProgress();
    }
}
