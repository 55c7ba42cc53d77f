/*
 * Tests of the login screen. They cover the local input checks, a login the server refuses and a
 * successful one. logIn fills both fields, clears any earlier shake animation and taps the login
 * button. A test can then tell from getAnimation which field the last attempt shook.
 */
package cn.torsalio.teacher.main.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.torsalio.teacher.ServerTest;
import cn.torsalio.teacher.main.common.CommActivity;
import cn.torsalio.teacher.prefs.UserLoginPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginFragmentTest extends ServerTest {

    private LoginFragment open() {
        CommActivity.openLogin(app);
        return screenOf(startNext());
    }

    private void logIn(LoginFragment login, String user, String password) {
        login.userInput.setText(user);
        login.passwordInput.setText(password);
        // Clears the shake from the previous attempt. Without this, an animation still set from
        // before would pass the assertions.
        login.userInput.clearAnimation();
        login.passwordInput.clearAnimation();
        login.getView().findViewById(cn.torsalio.teacher.R.id.jj_login_button).performClick();
    }

    @Test
    public void emptyNameAndShortPasswordAreShakenAndSendNothing() {
        LoginFragment login = open();
        logIn(login, "", "teacher123");
        assertNotNull(login.userInput.getAnimation());
        // A password of five characters is too short, so only the password field shakes. The name
        // is valid this time, so its field stays still.
        logIn(login, USER, "12345");
        assertNotNull(login.passwordInput.getAnimation());
        assertNull(login.userInput.getAnimation());
        // No progress dialog and no started screen mean the invalid input never sent a request.
        assertNull(ShadowProgressDialog.getLatestDialog());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginFragment login = open();
        logIn(login, USER, "wrong-password");
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login saves no user in the preferences.
        assertNull(UserLoginPrefs.loadUser(app));
    }

    @Test
    public void rightPasswordSavesTheLoginAndOpensTheProjectList() {
        LoginFragment login = open();
        logIn(login, USER, PASSWORD);
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(1001, UserLoginPrefs.loadUser(app).userId);
        Intent next = shadowOf(app).peekNextStartedActivity();
        // The action string combines the common screen action with the project_list screen name.
        // This is how the common activity chooses which screen to show.
        assertEquals("com.chemi.common.CommFragmentActivityproject_list", next.getAction());
        assertTrue(screenOf(startNext()) instanceof ProjectListFragment);
        // The login screen finishes after success, so going back does not return to it.
        assertTrue(login.getActivity().isFinishing());
    }
}
