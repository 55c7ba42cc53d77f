/*
 * Dialog key listener that turns the first press of the back key into a request for the activity's
 * cancel-time dialog.
 */
package cn.torsalio.teacher.main.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final VideoHtmlActivity activity;

    BackKeyListener(VideoHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean ret = false;
        // Only the first down event matches. Repeats and the key release return false and go to
        // the dialog's own key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.showCancelTimeDialog();
            ret = true;
        }
        return ret;
    }
}
