/*
 * Delivers the guide reply to GuideContentFragment. Both outcomes close the progress dialog that
 * loadGuideInfo opened. Success passes the response's data to showGuideInfo, and errors run
 * ResponseCallback's own handling before the dialog is closed.
 */
package cn.torsalio.teacher.main.course;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.GuideInfoResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

class GuideInfoCallback extends ResponseCallback<BaseResponseModel<GuideInfoResponseModel>> {

    final GuideContentFragment fragment;

    GuideInfoCallback(GuideContentFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponseModel<GuideInfoResponseModel> responseModel,
                          Retrofit client) {
        // The dialog is closed first, so it is gone even if showing the content throws.
        fragment.dismissProgress();
        fragment.showGuideInfo(responseModel.data);
    }

    @Override
    public void showError(int code, String msg) {
        super.showError(code, msg);
        fragment.dismissProgress();
    }
}
