/*
 * Reads the dialog's text at the moment of the click and hands it to submitNote, together with the
 * note the dialog was opened for; submitNote decides whether to send it.
 */
package cn.torsalio.teacher.main.course;

import android.view.View;
import android.widget.EditText;

import cn.torsalio.teacher.api.response.model.NoteListResponseModel.NoteItem;

class NoteSubmitClickListener implements View.OnClickListener {
    final NoteListFragment fragment;
    final EditText input;
    final NoteItem note;

    NoteSubmitClickListener(NoteListFragment fragment, EditText input, NoteItem note) {
        this.fragment = fragment;
        this.input = input;
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        String noteContent = input.getText().toString();
        fragment.submitNote(noteContent, note);
    }
}
