/*
 * Watches an answer field of a questionnaire and copies its text into the QuestionItem that was
 * attached to the field as its tag.
 */
package cn.torsalio.teacher.main.course;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import cn.torsalio.teacher.api.response.model.QuestionInvestigationResponseModel;

/**
 * Writes the typed answer back into the QuestionItem stored as the field's tag.
 */
class AnswerTextWatcher implements TextWatcher {
    final QuestionnaireFragment owner;
    final EditText answerEdit;

    AnswerTextWatcher(QuestionnaireFragment owner, EditText answerEdit) {
        this.owner = owner;
        this.answerEdit = answerEdit;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The field's tag must already hold a QuestionItem, or the cast fails. Each change overwrites
     * answer with the field's whole current text, so the item always holds what is on screen.
     */
    @Override
    public void afterTextChanged(Editable s) {
        ((QuestionInvestigationResponseModel.QuestionItem) answerEdit.getTag()).answer = s.toString();
    }
}
