/*
 * Passes the note text typed into the given EditText to the activity's saveNote when clicked.
 */
package cn.torsalio.teacher.main.common;

import android.view.View;
import android.widget.EditText;

class NoteSubmitListener implements View.OnClickListener {
    final VideoHtmlActivity activity;
    final EditText text;

    NoteSubmitListener(VideoHtmlActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        // The text is read at click time, so it holds whatever the user typed last.
        activity.saveNote(text.getText().toString());
    }
}
