/*
 * Receives the reply to DrawerListFragment.recordDrawer; both the response and any failure are
 * left unhandled, so recording a drawer visit does not change what the user sees.
 */
package cn.torsalio.teacher.main.course;

import retrofit.Response;
import retrofit.Retrofit;
import retrofit.Callback;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.CodeResponseModel;

class DrawerRecordCallback implements Callback<BaseResponseModel<CodeResponseModel>> {

    final DrawerListFragment fragment;

    DrawerRecordCallback(DrawerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<BaseResponseModel<CodeResponseModel>> response, Retrofit client) {

    }

    @Override
    public void onFailure(Throwable t) {

    }
}
