/*
 * Handles the toolbar commit text of QuestionnaireFragment: nothing happens until a questionnaire
 * is loaded; a questionnaire whose status is 1 only shows the over message, and any other status
 * submits the answers.
 */
package cn.torsalio.teacher.main.course;

import android.view.View;

import cn.torsalio.teacher.R;

/**
 * 对于提交按钮的响应处理。
 */
class SubmitClickListener implements View.OnClickListener {

    final QuestionnaireFragment fragment;

    SubmitClickListener(QuestionnaireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.investigation != null && fragment.investigation.questionnaire != null) {
            if (fragment.investigation.questionnaire.status == 1) {
                fragment.showToast(R.string.jj10_questionInvestigation_over);
            } else {
                fragment.submitQuestionnaire();
            }
        }
    }
}
