/*
 * Base for the app's activities. Each activity is registered with AppComponent when created. It
 * keeps one progress dialog that showProgress opens and dismissProgress closes. It forwards back
 * presses and configuration changes to every attached fragment that extends BaseFragment, which
 * lets fragments react without their own wiring.
 */
package cn.torsalio.teacher.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;

import cn.torsalio.teacher.AppComponent;

import java.util.List;

public class BaseActivity extends FragmentActivity {
    /**
     * Holds the most recent dialog; a new call to showProgress replaces it once the old one is
     * gone.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in the base onCreate, so every subclass that calls super is registered.
        AppComponent.getInstance().addActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    public void showProgress(int titleId, int progressDialogMsgId) {
        // Skipped while finishing, since a dialog cannot be shown on a closing window, and while
        // one is showing, so repeat calls do not stack dialogs that dismissProgress cannot reach.
        if (!isFinishing() && (progressDialog == null || !progressDialog.isShowing())) {
            // Indeterminate and cancelable.
            progressDialog = ProgressDialog.show(this, getString(titleId), getString(progressDialogMsgId), true, true);
        }
    }

    /**
     * Does nothing until showProgress has created a dialog.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // The activity's own back handling runs first; fragments are told afterwards.
        super.onBackPressed();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // No fragments, whether the list is null or empty, means nothing to forward.
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        for (Fragment fragment : fragments) {
            // Fragments not extending BaseFragment are skipped.
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onBackPressedInFragment();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Same forwarding as onBackPressed, with the same null and empty guard.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onConfigurationChanged(newConfig);
            }
        }
    }
}
