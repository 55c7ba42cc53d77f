/*
 * Tap handler for the login text fields. It opens the soft keyboard for the tapped view unless the
 * fragment reports that the keyboard is already active.
 */
package cn.torsalio.teacher.main.project;

import android.view.View;

class LoginFieldClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    LoginFieldClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.isKeyboardActive()) {
            fragment.showKeyboard(v);
        }
    }
}
