/*
 * Receives the learning statistics response for LearningStatisticsFragment. It closes the progress
 * dialog the fragment opened before the request, on both the success path and the error path.
 */
package cn.torsalio.teacher.main.home;

import android.content.Context;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.LearningStatisticsResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;
import retrofit.Retrofit;

class LearningStatisticsCallback extends ResponseCallback<BaseResponseModel<LearningStatisticsResponseModel>> {

    final LearningStatisticsFragment owner;

    LearningStatisticsCallback(LearningStatisticsFragment fragment, Context context) {
        super(context);
        owner = fragment;
    }

    /**
     * response.data may be null; showStatistics handles that with a toast.
     */
    @Override
    public void onSuccess(BaseResponseModel<LearningStatisticsResponseModel> response,
            Retrofit retrofit) {
        owner.dismissProgress();
        owner.showStatistics(response.data);
    }

    @Override
    public void showError(int state, String message) {
        // Base error handling runs first, and then the dialog is dismissed, so a failed request
        // also clears the loading indicator.
        super.showError(state, message);
        owner.dismissProgress();
    }
}
