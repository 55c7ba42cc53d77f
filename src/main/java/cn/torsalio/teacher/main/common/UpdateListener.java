/*
 * Update-check callback that opens the update dialog through its manager when the result code is 0
 * and ignores every other code.
 */
package cn.torsalio.teacher.main.common;

import android.app.Activity;

class UpdateListener implements com.umeng.update.l {
    final UpdateDialogManager manager;
    final Activity activity;

    UpdateListener(UpdateDialogManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void a(int code, com.umeng.update.p res) {
        switch (code) {
            case 0:
                manager.showUpdateDialog(activity, res);
                break;
            default:
                break;
        }
    }
}
