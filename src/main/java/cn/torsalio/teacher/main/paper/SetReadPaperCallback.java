/*
 * Receives the reply to markRead. Both handlers are empty, so neither the result nor a network
 * failure reaches the user, and the unread flag cleared locally stays cleared.
 */
package cn.torsalio.teacher.main.paper;

import retrofit.Response;
import retrofit.Retrofit;
import retrofit.Callback;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.SetReadPaperResponseModel;

class SetReadPaperCallback implements Callback<BaseResponseModel<SetReadPaperResponseModel>> {

    final PaperListFragment fragment;

    SetReadPaperCallback(PaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<BaseResponseModel<SetReadPaperResponseModel>> response, Retrofit retrofit) {
    }


    @Override
    public void onFailure(Throwable t) {

    }

}
