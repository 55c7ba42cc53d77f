/*
 * Copies a checkbox's state into the question option stored as its tag: status becomes 1 when
 * checked and 0 when cleared. This way the option model, not the view, keeps the selection.
 */
package cn.torsalio.teacher.main.course;

import android.widget.CompoundButton;

import cn.torsalio.teacher.api.response.model.QuestionInvestigationResponseModel;

public class QuestionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final QuestionnaireFragment owner;

    public QuestionCheckListener(QuestionnaireFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        QuestionInvestigationResponseModel.QuestionItem item = (QuestionInvestigationResponseModel.QuestionItem) buttonView.getTag();
        if (isChecked) {
            item.status = 1;
        } else {
            item.status = 0;
        }

    }
}
