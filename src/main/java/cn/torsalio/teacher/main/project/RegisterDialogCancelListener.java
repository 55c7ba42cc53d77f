/*
 * Cancel button handler for the register dialog. It dismisses whichever dialog the fragment
 * currently holds, reached through the listener that created it.
 */
package cn.torsalio.teacher.main.project;

import android.view.View;

class RegisterDialogCancelListener implements View.OnClickListener {
    final RegisterClickListener dialogHolder;

    RegisterDialogCancelListener(RegisterClickListener dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(View v) {
        dialogHolder.fragment.registerDialog.dismiss();
    }
}
