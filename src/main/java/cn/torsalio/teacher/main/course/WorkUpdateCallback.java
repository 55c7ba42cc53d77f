/*
 * Reports the outcome of a draft save or a final commit sent by sendUpdate. It uses the draft flag
 * captured when the request was made to choose the message and to decide whether the page closes.
 */
package cn.torsalio.teacher.main.course;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.WorkUpdataResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

class WorkUpdateCallback extends ResponseCallback<BaseResponseModel<WorkUpdataResponseModel>> {

    final WorkFragment fragment;
    /**
     * Set once per request, because the same callback class serves both save and commit.
     */
    final boolean draft;

    WorkUpdateCallback(WorkFragment fragment, Context context, boolean draft) {
        super(context);
        this.fragment = fragment;
        this.draft = draft;
    }

    @Override
    public void onSuccess(BaseResponseModel<WorkUpdataResponseModel> data, Retrofit retrofit) {
        fragment.dismissProgress();
        // A null payload shows no toast and keeps the page open.
        if (data.data != null) {
            // A result of 1 shows the draft or commit success toast; any other value shows the
            // fail toast. A final commit then finishes the activity in both cases, while a draft
            // keeps the page open for further edits.
            if (data.data.result == 1) {
                if (draft) {
                    fragment.showToast(R.string.jj10_work_draft_success);
                } else {
                    fragment.showToast(R.string.jj10_work_commit_succeed);
                }
            } else {
                fragment.showToast(R.string.jj10_work_commit_fail);
            }
            if (!draft)
                fragment.finishActivity();
        }

    }


    @Override
    public void showError(int statusCode, String msg) {
        // Base error reporting runs first, and then the progress dialog is closed.
        super.showError(statusCode, msg);
        fragment.dismissProgress();
    }

}
