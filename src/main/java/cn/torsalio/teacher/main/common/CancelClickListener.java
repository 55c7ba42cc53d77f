/*
 * Click handler for the update dialog's exit button that closes the whole activity rather than
 * only the dialog.
 */
package cn.torsalio.teacher.main.common;

import android.app.Activity;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final UpdateDialogManager manager;
    final Activity activity;

    CancelClickListener(UpdateDialogManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
