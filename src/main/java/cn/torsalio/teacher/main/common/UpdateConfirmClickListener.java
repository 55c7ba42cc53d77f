/*
 * Confirm-button handler of the update dialog that makes one of two calls, depending on whether
 * the file was found ready when the dialog was built.
 */
package cn.torsalio.teacher.main.common;

import android.app.Activity;
import android.view.View;

import java.io.File;

class UpdateConfirmClickListener implements View.OnClickListener {
    final UpdateDialogManager manager;
    final boolean fileReady;
    final Activity activity;
    final File file;
    final com.umeng.update.p updateResponse;

    UpdateConfirmClickListener(UpdateDialogManager manager, boolean fileReady, Activity activity, File file, com.umeng.update.p updateResponse) {
        this.manager = manager;
        this.fileReady = fileReady;
        this.activity = activity;
        this.file = file;
        this.updateResponse = updateResponse;
    }

    @Override
    public void onClick(View v) {
        // fileReady is fixed at construction. When it is true, the stored File goes to c_2.a; when
        // it is false, the response goes to c_2.d.
        if (this.fileReady)
            com.umeng.update.c_2.a(this.activity, this.file);
        else
            com.umeng.update.c_2.d(this.activity, this.updateResponse);
    }
}
