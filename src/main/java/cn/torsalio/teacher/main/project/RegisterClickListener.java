/*
 * When the register link is tapped, shows a dialog with the register message that cannot be
 * cancelled with the back key. The dialog is stored on the fragment, and its cancel button gets a
 * listener that dismisses it.
 */
package cn.torsalio.teacher.main.project;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import cn.torsalio.teacher.R;

class RegisterClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    RegisterClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder b = new AlertDialog.Builder(fragment.baseActivity);
        b.setCancelable(false);
        b.setNegativeButton(R.string.jj10_cancel, null);
        b.setTitle(R.string.jj10_note);
        b.setMessage(R.string.jj10_register);

        fragment.registerDialog = b.create();
        fragment.registerDialog.show();

        // getButton returns the button only after show(), so the listener is attached afterwards,
        // replacing the builder's null negative listener.
        Button dialogButton = fragment.registerDialog.getButton(DialogInterface.BUTTON_NEGATIVE);

        dialogButton.setOnClickListener(new RegisterDialogCancelListener(this));
    }
}
