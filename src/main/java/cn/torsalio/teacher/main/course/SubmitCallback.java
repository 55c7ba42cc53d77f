/*
 * Handles the reply to the questionnaire submit: the progress dialog is closed in both outcomes,
 * success shows the commit-succeeded message, and the fragment's data and views are left as they
 * are.
 */
package cn.torsalio.teacher.main.course;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.SubmitQuestionInvestigationListResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

/**
 * 问卷调查-问卷的提交。
 */
class SubmitCallback
        extends ResponseCallback<BaseResponseModel<SubmitQuestionInvestigationListResponseModel>> {

    final QuestionnaireFragment fragment;

    SubmitCallback(QuestionnaireFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponseModel<SubmitQuestionInvestigationListResponseModel> response,
                          Retrofit retrofit) {
        fragment.dismissProgress();
        fragment.showToast(R.string.jj10_commit_succeed);
    }

    @Override
    public void showError(int code, String msg) {
        // The base class reports the error before the progress dialog is closed; the answers stay
        // on screen, so the commit text can be pressed again.
        super.showError(code, msg);
        fragment.dismissProgress();
    }
}
