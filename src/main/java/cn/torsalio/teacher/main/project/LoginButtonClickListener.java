/*
 * Login button handler. Once the fragment's input check passes, it shows a progress dialog, builds
 * a login request from the typed user name and password, and sends it asynchronously.
 * LoginCallback then handles the reply.
 */
package cn.torsalio.teacher.main.project;

import android.view.View;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.LoginRequestModel;
import cn.torsalio.teacher.network.ApiClient;

class LoginButtonClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    LoginButtonClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When validation fails, the fragment has already shaken the bad field, and no request
        // goes out.
        if (fragment.validateInput()) {
            fragment.showProgress(R.string.jj10_note, R.string.jj10_loading);
            LoginRequestModel model = new LoginRequestModel(fragment.userInput.getText().toString(),
                    fragment.passwordInput.getText().toString());
            // The request model is also handed to the callback, so it can be stored once login
            // succeeds.
            ApiClient.getInstance().create(CommentApi.class).getUserData(model)
                    .enqueue(new LoginCallback(this, fragment.baseActivity, model));
        }
    }
}
