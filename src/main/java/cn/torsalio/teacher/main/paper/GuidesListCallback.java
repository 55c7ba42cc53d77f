/*
 * Receives the guide list for a GuideFragment. On success it closes progress, hands the data to
 * showGuides and then starts loadNoticeNum, so the notice count is only requested after the guides
 * arrive. An error is reported by the base class and only closes progress.
 */
package cn.torsalio.teacher.main.paper;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.GuidesResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

import java.util.ArrayList;

class GuidesListCallback extends ResponseCallback<BaseResponseModel<ArrayList<GuidesResponseModel>>> {

    final GuideFragment fragment;

    GuidesListCallback(GuideFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponseModel<ArrayList<GuidesResponseModel>> model, Retrofit retrofit) {
        fragment.dismissProgress();
        fragment.showGuides(model.data);
        fragment.loadNoticeNum();
    }

    @Override
    public void showError(int code, String error) {
        super.showError(code, error);
        fragment.dismissProgress();
    }

}
