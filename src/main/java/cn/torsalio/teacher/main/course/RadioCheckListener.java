/*
 * Copies a radio button's state into the question option stored as its tag: 1 when checked and 0
 * when unchecked. This also covers the button that the RadioGroup clears when another option is
 * picked.
 */
package cn.torsalio.teacher.main.course;

import android.widget.CompoundButton;

import cn.torsalio.teacher.api.response.model.QuestionInvestigationResponseModel;

public class RadioCheckListener  implements CompoundButton.OnCheckedChangeListener  {
    final QuestionnaireFragment owner;

    public RadioCheckListener(QuestionnaireFragment owner) {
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
