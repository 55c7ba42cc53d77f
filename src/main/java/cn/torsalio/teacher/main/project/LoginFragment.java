/*
 * Login screen that inflates the form and wires the text fields, login button and register link to
 * their listeners. The login listener checks the input here before any request is sent. When the
 * activity is ready, it fills in the user name from the last stored login request and moves focus
 * to the password field.
 */
package cn.torsalio.teacher.main.project;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.request.model.LoginRequestModel;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.ui.base.BaseFragment;

public class LoginFragment extends BaseFragment {
    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    /**
     * RegisterClickListener sets this each time the register link is tapped, and
     * RegisterDialogCancelListener dismisses it.
     */
    AlertDialog registerDialog = null;
    /**
     * Package-private so the click listeners can read the typed values.
     */
    EditText userInput;
    EditText passwordInput;
    private Button loginButton;
    private TextView registerLink;

    /**
     * A single listener instance is shared by both text fields.
     */
    private View.OnClickListener fieldClickListener = new LoginFieldClickListener(this);

    private View.OnClickListener loginClickListener = new LoginButtonClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.jj_login_view, container, false);
        bindViews(contentView);
        return contentView;
    }

    private void bindViews(View contentView) {
        userInput = (EditText) contentView.findViewById(R.id.jj_login_user_text);
        // Caps the user name at 25 characters.
        userInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});

        passwordInput = (EditText) contentView.findViewById(R.id.jj_login_password_text);

        registerLink = (TextView) contentView.findViewById(R.id.jj10_login_how_register);

        loginButton = (Button) contentView.findViewById(R.id.jj_login_button);

        userInput.setOnClickListener(fieldClickListener);

        passwordInput.setOnClickListener(fieldClickListener);

        loginButton.setOnClickListener(loginClickListener);

        registerLink.setOnClickListener(new RegisterClickListener(this));
    }

    /**
     * Returns true only when the user name is non-empty and the password has at least six
     * characters. The user name is checked first, and the first bad field is shaken. Example: user
     * "a" with password "12345" shakes the password field and returns false.
     */
    final boolean validateInput() {
        String user = userInput.getText().toString();
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(user)) {
            shakeView(userInput);
            return false;
        }
        if (!TextUtils.isEmpty(password) && password.length() >= 6) {
            return true;
        } else {
            shakeView(passwordInput);
            return false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LoginRequestModel loginRequest = UserLoginPrefs.getLoginRequest(baseActivity);
        // The field is prefilled only from a stored request that has a user name. The password is
        // not restored here, so focus goes straight to it.
        if (loginRequest != null && loginRequest.username != null) {
            userInput.setText(loginRequest.username);
            passwordInput.requestFocus();
        }
    }

}
