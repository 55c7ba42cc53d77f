/*
 * Handles the server reply to a learning-time update. Success closes the time dialog and resumes
 * ticking for the next period. Error 402 ends timing, and error 404 resumes it the same way
 * success does. The progress indicator is dismissed first on every path.
 */
package cn.torsalio.teacher.main.common;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.UpdataTimeResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;
import cn.torsalio.teacher.util.ToastUtil;

class UpdateTimeCallback extends ResponseCallback<BaseResponseModel<UpdataTimeResponseModel>> {
    final VideoHtmlActivity activity;

    UpdateTimeCallback(VideoHtmlActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponseModel<UpdataTimeResponseModel> response, Retrofit retrofit) {
        activity.dismissProgress();
        // context is inherited from ResponseCallback, and backMessage is shown exactly as the
        // server sent it.
        ToastUtil.showText(context, response.backMessage);
        activity.timeUpdateDialog.dismiss();
        // Moves the timer callback one interval ahead and restarts the main ticker for the next period.
        activity.timerCallback.addElapsed();
        activity.timerTask.startTicking();
    }

    @Override
    public void showError(int errCode, String errMsg) {
        activity.dismissProgress();
        switch (errCode) {
            case 402:
                // stopTicking makes the ticker's loop exit, so no further periods fire, and the
                // label shows the over-time text.
                if (activity.timerTask != null) {
                    activity.timerTask.stopTicking();
                }
                ToastUtil.showResId(context,
                        R.string.jj10_course_over_time);
                activity.learningTimeView
                        .setText(R.string.jj10_course_over_time);
                activity.timeUpdateDialog.dismiss();
                break;
            case 404:
                activity.timeUpdateDialog.dismiss();
                activity.timerCallback.addElapsed();
                activity.timerTask.startTicking();
            // 404 falls through to this case, so the parent's error display also runs after timing
            // resumes.
            default:
                super.showError(errCode, errMsg);
                break;
        }
    }
}
