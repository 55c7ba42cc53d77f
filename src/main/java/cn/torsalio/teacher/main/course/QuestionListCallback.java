/*
 * Receives the questionnaire load started by QuestionnaireFragment: the progress dialog is closed
 * in both outcomes, and on success the response data goes to showQuestionnaire, which ignores null
 * data or data without a questionnaire.
 */
package cn.torsalio.teacher.main.course;

import android.content.Context;

import retrofit.Retrofit;

import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.QuestionInvestigationResponseModel;
import cn.torsalio.teacher.network.ResponseCallback;

/**
 * 获取问卷调查
 */
class QuestionListCallback extends ResponseCallback<BaseResponseModel<QuestionInvestigationResponseModel>> {

    final QuestionnaireFragment fragment;

    QuestionListCallback(QuestionnaireFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponseModel<QuestionInvestigationResponseModel> response, Retrofit retrofit) {
        fragment.dismissProgress();
        fragment.showQuestionnaire(response.data);
    }

    @Override
    public void showError(int code, String msg) {
        // The base class reports the error; the fragment only closes its progress dialog, so no
        // questionnaire is shown and investigation stays null.
        super.showError(code, msg);
        fragment.dismissProgress();
    }
}
