/*
 * Passes the NoticeNumResponseModel from a successful reply to GuideFragment.showNoticeNum; errors
 * and failures fall to ResponseCallback's own handling, because neither is overridden here.
 */
package cn.torsalio.teacher.main.paper;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.NoticeNumResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

class UnreadCountCallback extends ResponseCallback<BaseResponseModel<NoticeNumResponseModel>> {
    final GuideFragment fragment;

    UnreadCountCallback(GuideFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponseModel<NoticeNumResponseModel> response, Retrofit retrofit) {
        fragment.showNoticeNum(response.data);
    }
}
