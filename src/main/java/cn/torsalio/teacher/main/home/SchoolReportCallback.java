/*
 * Receives the school report response for SchoolReportFragment and passes its data to showReport.
 * It closes the progress dialog opened by loadSchoolReport on both success and error.
 */
package cn.torsalio.teacher.main.home;

import android.content.Context;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.SchoolReportResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;
import retrofit.Retrofit;

class SchoolReportCallback extends ResponseCallback<BaseResponseModel<SchoolReportResponseModel>> {

    final SchoolReportFragment owner;

    SchoolReportCallback(SchoolReportFragment fragment, Context context) {
        super(context);
        owner = fragment;
    }

    /**
     * response.data may be null; showReport handles that case.
     */
    @Override
    public void onSuccess(BaseResponseModel<SchoolReportResponseModel> response, Retrofit retrofit) {
        owner.dismissProgress();
        owner.showReport(response.data);
    }

    @Override
    public void showError(int state, String message) {
        // Base error handling runs before the dialog is dismissed, so a failed request also clears
        // the loading indicator.
        super.showError(state, message);
        owner.dismissProgress();
    }
}
