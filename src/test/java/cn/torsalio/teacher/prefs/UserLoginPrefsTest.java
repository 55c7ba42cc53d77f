/*
 * Saves a login request and response, loads them back merged into one UserLoginPrefs, then clears
 * the login and checks what remains.
 */
package cn.torsalio.teacher.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import cn.torsalio.teacher.api.request.model.LoginRequestModel;
import cn.torsalio.teacher.api.response.model.LoginResponseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserLoginPrefsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loginIsSavedLoadedAndCleared() {
        assertNull(UserLoginPrefs.loadUser(context));
        UserLoginPrefs.saveLoginRequest(context, new LoginRequestModel("teacher", "secret"));
        // None of the stored values in the jj_user_login file equals the password as it was typed.
        assertFalse(context.getSharedPreferences("jj_user_login", Context.MODE_PRIVATE).getAll().containsValue("secret"));
        UserLoginPrefs.saveLoginResponse(context, new LoginResponseModel(5, "tok"));

        // loadUser merges the id and token from the response with the user name from the request.
        UserLoginPrefs user = UserLoginPrefs.loadUser(context);
        assertEquals(5, user.userId);
        assertEquals("tok", user.token);
        assertEquals("teacher", user.userName);
        assertEquals("tok", UserLoginPrefs.getLoginResponse(context).token);

        UserLoginPrefs.clearLogin(context);
        // After clearLogin both loaders return null.
        assertNull(UserLoginPrefs.loadUser(context));
        assertNull(UserLoginPrefs.getLoginResponse(context));
        // The name stays to prefill the login screen; the password does not.
        LoginRequestModel kept = UserLoginPrefs.getLoginRequest(context);
        assertEquals("teacher", kept.username);
        // The cleared password comes back as an empty string, not null.
        assertEquals("", kept.password);
    }
}
