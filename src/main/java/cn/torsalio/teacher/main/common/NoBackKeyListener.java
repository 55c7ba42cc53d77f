/*
 * Dialog key listener that consumes every key event, so the back key cannot close the update
 * dialog.
 */
package cn.torsalio.teacher.main.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

class NoBackKeyListener implements DialogInterface.OnKeyListener {
    final UpdateDialogManager manager;

    NoBackKeyListener(UpdateDialogManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
