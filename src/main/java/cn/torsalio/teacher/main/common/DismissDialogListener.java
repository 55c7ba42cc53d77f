/*
 * Click listener that closes the activity's note dialog. It does nothing else and expects
 * noteDialog to be set.
 */
package cn.torsalio.teacher.main.common;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final VideoHtmlActivity activity;

    DismissDialogListener(VideoHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.noteDialog.dismiss();
    }
}
