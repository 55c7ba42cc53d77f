/*
 * Drives the password screen opened from the my tab against the test server. A valid change closes
 * the screen and makes the server accept only the new password at login. Empty, mismatched or
 * wrong old entries are refused without changing the stored password. A project that does not
 * allow password change hides the row.
 */
package cn.torsalio.teacher.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.LoginRequestModel;
import cn.torsalio.teacher.network.ApiClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PasswordFragmentTest extends MyTabTest {

    /**
     * The title bar's right-hand text acts as the submit button, so it is clicked only after all
     * three fields are filled.
     */
    private static void enter(Activity screen, String old, String fresh, String confirm) {
        type(screen, R.id.jj_password_old, old);
        type(screen, R.id.jj_password_new, fresh);
        type(screen, R.id.jj_password_confirm, confirm);
        screen.findViewById(R.id.jj_title_right_text).performClick();
    }

    /**
     * Makes a blocking login call through the app's own ApiClient and returns the code from the
     * response body, so a test can see which password the server now accepts.
     */
    private int login(String password) throws Exception {
        return ApiClient.getInstance().create(CommentApi.class)
                .getUserData(new LoginRequestModel(USER, password)).execute().body().code;
    }

    @Test
    public void rightOldPasswordChangesItForTheNextLogin() throws Exception {
        // Project 1 allows the password to be changed, unlike project 2 in the last test.
        Activity screen = open(myTab(1, 11), R.id.jj_setting_password);
        assertTrue(screenOf(screen) instanceof PasswordFragment);
        enter(screen, PASSWORD, "fresh-secret", "fresh-secret");
        // The screen finishes only after the server has accepted the change, so the test waits for
        // that before it reads the toast.
        idleUntil(screen::isFinishing);
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        assertEquals(200, login("fresh-secret"));
        assertEquals(401, login(PASSWORD));
    }

    @Test
    public void emptyOrUnequalFieldsAndAWrongOldPasswordAreRefused() throws Exception {
        Activity screen = open(myTab(1, 11), R.id.jj_setting_password);
        // Empty new fields are refused without any toast, so the check is that no toast exists at
        // all.
        enter(screen, PASSWORD, "", "");
        idleUntil(() -> true);
        assertNull(ShadowToast.getLatestToast());
        // The mismatch is caught in the app before any request is sent, so its toast is there at
        // once and no waiting is needed.
        enter(screen, PASSWORD, "fresh-secret", "fresh-secreT");
        assertEquals("The passwords do not match", ShadowToast.getTextOfLatestToast());
        enter(screen, "wrong-password", "fresh-secret", "fresh-secret");
        // The server's own reply text is shown as the toast, so the test waits until that message
        // arrives.
        idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(PASSWORD, teacher().get("password").getAsString());
    }

    @Test
    public void projectWithoutPasswordChangeHidesTheRowAndSaysSo() throws Exception {
        View tab = myTab(2, 21);
        // The row is hidden, but performClick still runs its listener, which shows a toast and
        // starts no screen.
        assertEquals(View.GONE, tab.findViewById(R.id.jj_setting_password).getVisibility());
        tab.findViewById(R.id.jj_setting_password).performClick();
        assertEquals("The password cannot be changed in this project", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
