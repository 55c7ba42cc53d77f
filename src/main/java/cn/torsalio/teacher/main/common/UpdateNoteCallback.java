/*
 * Handles the reply to a note save. On success it closes the note dialog if one exists, hides
 * progress and shows the server's message as a toast. On error the base class reports the error
 * first, then progress is hidden.
 */
package cn.torsalio.teacher.main.common;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.UpdataNoteResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;
import cn.torsalio.teacher.util.ToastUtil;

class UpdateNoteCallback extends ResponseCallback<BaseResponseModel<UpdataNoteResponseModel>> {
    final VideoHtmlActivity activity;

    UpdateNoteCallback(VideoHtmlActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponseModel<UpdataNoteResponseModel> response, Retrofit retrofit) {
        // The null check lets the success path run even when no note dialog was ever created.
        if (activity.noteDialog != null) {
            activity.noteDialog.dismiss();
        }
        activity.dismissProgress();
        ToastUtil.showText(activity, response.backMessage);
    }

    @Override
    public void showError(int code, String error) {
        super.showError(code, error);
        activity.dismissProgress();
    }
}
