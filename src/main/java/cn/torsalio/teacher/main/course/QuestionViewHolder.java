/*
 * Binds one questionnaire question to its content view. The title is shown, then radio options,
 * checkbox options or a free-text answer, depending on which add or bind method the fragment
 * calls. Each option view carries its question item as the tag, plus a listener that writes the
 * choice back into that item's status. The text box gets a watcher tied to its item.
 */
package cn.torsalio.teacher.main.course;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.QuestionInvestigationResponseModel;

public class QuestionViewHolder {
    final QuestionnaireFragment owner;

    private TextView titleView;
    private RadioGroup radioGroup;
    private ViewGroup checkGroup;
    private EditText answerEdit;

    public QuestionViewHolder(QuestionnaireFragment owner, View contentView) {
        this.owner = owner;
        titleView = (TextView) contentView.findViewById(R.id.jj_question_investigation_title);
        radioGroup = (RadioGroup) contentView.findViewById(R.id.jj_question_investigation_radio_group);
        checkGroup = (ViewGroup) contentView.findViewById(R.id.jj_question_investigation_checkbox_group);
        answerEdit = (EditText) contentView.findViewById(R.id.jj_question_investigation_edit);
        InputFilter[] filters = new InputFilter[1];
        // Caps typed or pasted answers at 2000 characters.
        filters[0] = new InputFilter.LengthFilter(2000);
        answerEdit.setFilters(filters);
    }

    public void setTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    /**
     * Each call inflates and appends a single checkbox, so calling it once per option builds the
     * whole group.
     */
    public void addCheckOption(long groupId, QuestionInvestigationResponseModel.QuestionItem item ) {
        checkGroup.setVisibility(View.VISIBLE);
        CheckBox checkBox = (CheckBox) LayoutInflater.from(owner.baseActivity).inflate(R.layout.jj_check, checkGroup, false);
        checkBox.setText(item.optionContent);
        // The tag is set before any listener is attached, so the listener can always read its
        // item.
        checkBox.setTag(item);
        checkGroup.addView(checkBox);
        // The checked state is restored before the listener is attached, so restoring status 1
        // from the model does not fire the listener.
        checkBox.setChecked(item.status == 1);
        checkBox.setOnCheckedChangeListener(new QuestionCheckListener(owner));
    }

    /**
     * Buttons are added directly to the RadioGroup, so checking one unchecks the previous one.
     * That button's listener then sets its item's status back to 0.
     */
    public void addRadioOption(long groupId, QuestionInvestigationResponseModel.QuestionItem item) {
        radioGroup.setVisibility(View.VISIBLE);
        RadioButton radioButton = (RadioButton) LayoutInflater.from(owner.baseActivity).inflate(R.layout.jj_radio, radioGroup, false);
        radioButton.setText(item.optionContent);
        radioButton.setTag(item);
        radioGroup.addView(radioButton);
        radioButton.setChecked(item.status == 1);
        radioButton.setOnCheckedChangeListener(new RadioCheckListener(owner));
    }

    public void bindAnswer(QuestionInvestigationResponseModel.QuestionItem item) {
        answerEdit.setVisibility(View.VISIBLE);
        // The saved answer is filled in before the watcher is added, so filling it does not
        // trigger the watcher.
        answerEdit.setText(item.answer);
        answerEdit.setTag(item);
        answerEdit.addTextChangedListener(new AnswerTextWatcher(owner, answerEdit));
    }

}
