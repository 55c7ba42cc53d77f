/*
 * Base for the app's fragments. It caches the host BaseActivity in onCreate and wraps the soft
 * keyboard through InputMethodManager. It also offers its own progress dialog, a shake animation,
 * colors, toasts and text emptiness checks. onBackPressedInFragment and onConfigurationChanged are
 * empty hooks that BaseActivity calls for subclasses to override.
 */
package cn.torsalio.teacher.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.util.ToastUtil;

public class BaseFragment extends Fragment {

    private ProgressDialog progressDialog;
    /**
     * Null until onCreate; showProgress, shakeView, getColor and showToast all read it.
     */
    public BaseActivity baseActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivity = getBaseActivity();
    }

    public BaseActivity getBaseActivity() {
        // The cast requires the host activity to be a BaseActivity.
        return (BaseActivity) getActivity();
    }

    public void showKeyboard(View view) {
        // Flags 0 means a plain show request without forcing it.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, 0);
    }

    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses getView() for the window token, so it requires a view to exist.
        inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    public boolean isKeyboardActive() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Reports whether any view in the window is active for the input method, not a particular
        // view.
        return inputMethodManager.isActive();
    }

    public void showProgress(int titleId, int progressDialogMsgId) {
        // Same single-dialog rule as the activity's showProgress, with the dialog attached to the
        // cached activity.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(baseActivity, getString(titleId), getString(progressDialogMsgId), true, true);
        }
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void finishActivity() {
        // Reads the activity fresh instead of using the cached field and returns when the fragment
        // is detached.
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity == null) {
            return;
        }
        baseActivity.finish();
    }


    protected void shakeView(View view) {
        if (view == null) {
            return;
        }
        // Focus comes first, so the shaken field is also the one ready for input.
        view.requestFocus();
        view.startAnimation(AnimationUtils.loadAnimation(baseActivity, R.anim.shake));
    }

    @SuppressWarnings("deprecation")
    public int getColor(int resId) {
        // Uses the older Resources.getColor(int), hence the suppression.
        return baseActivity.getResources().getColor(resId);
    }

    public void showToast(int msgId) {
        ToastUtil.showResId(baseActivity, msgId);
    }

    protected boolean isTextEmpty(EditText editText) {
        Editable editable = editText.getText();
        // A null Editable or a zero-length text counts as empty, but a single space does not.
        return editable == null || TextUtils.isEmpty(editable.toString());
    }

    protected boolean isTextViewEmpty(TextView textView) {
        // Checks the CharSequence and then its string form; both must be non-empty for false.
        return TextUtils.isEmpty(textView.getText()) || TextUtils.isEmpty(textView.getText().toString());
    }

    /**
     * Called by BaseActivity.onBackPressed after the activity's handling; empty here.
     */
    public void onBackPressedInFragment() {

    }

    /**
     * Reached from the system and from BaseActivity's forwarding; subclasses override it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

}
