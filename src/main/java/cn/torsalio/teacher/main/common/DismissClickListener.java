/*
 * Dialog button handler that closes the dialog it is attached to and leaves the activity and any
 * timer untouched.
 */
package cn.torsalio.teacher.main.common;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final VideoHtmlActivity activity;

    DismissClickListener(VideoHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
