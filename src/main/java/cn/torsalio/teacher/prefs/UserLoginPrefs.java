/*
 * Stores the login session (user id and token) and the last user name in the private
 * "jj_user_login" SharedPreferences file. loadUser refills one shared instance from the file on
 * every call and returns null when there is no session. The save methods write the file and keep
 * the given objects in static fields. The get methods rebuild new request or response objects from
 * the file, and clearLogin blanks the session while keeping the user name.
 */
package cn.torsalio.teacher.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import cn.torsalio.teacher.api.request.model.LoginRequestModel;
import cn.torsalio.teacher.api.response.model.LoginResponseModel;

public class UserLoginPrefs {
    public long userId;
    public String token;
    public String userName;
    private String password;

    private static UserLoginPrefs instance = null;

    private UserLoginPrefs() {

    }

    /**
     * Unlike a cached load, this rereads the file each call; a user id of -1 (key absent) or an
     * empty token gives null, so after clearLogin the blank token also returns null.
     */
    public static final UserLoginPrefs loadUser(Context context){
        if (instance == null) {
            instance = new UserLoginPrefs();
        }
        SharedPreferences sp = context.getSharedPreferences("jj_user_login", Context.MODE_PRIVATE);
        instance.userId = sp.getLong("jj_user_loginuserId", -1);
        instance.token = sp.getString("jj_user_logintoken", "");
        if (instance.userId == -1 || TextUtils.isEmpty(instance.token)) {
            return null;
        }
        instance.password = sp.getString("jj_user_loginpassword", "");
        instance.userName = sp.getString("jj_user_loginname", "");
        return instance;
    }

    public static void saveLoginResponse(Context context, LoginResponseModel response) {
        // The static cache is set before writing, so it holds the response even though only token
        // and userId reach the file.
        cachedLoginResponse = response;
        SharedPreferences sp = context.getSharedPreferences("jj_user_login", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString("jj_user_logintoken", response.token);
        editor.putLong("jj_user_loginuserId", response.userId);

        editor.commit();
    }


    private static LoginResponseModel cachedLoginResponse;

    public static LoginResponseModel getLoginResponse(Context context) {
        LoginResponseModel loginResponse = null;
        SharedPreferences sp = context.getSharedPreferences("jj_user_login", Context.MODE_PRIVATE);
        String token = sp.getString("jj_user_logintoken", null);
        // Defaults of null token and 0 id mean no session; after clearLogin the id is 0, so null
        // is returned even though the token is "".
        long userId = sp.getLong("jj_user_loginuserId",0);
        if (token != null && userId != 0) {
            cachedLoginResponse = new LoginResponseModel(userId,token);
            loginResponse = cachedLoginResponse;
        }
        return loginResponse;
    }

    public static void saveLoginRequest(Context context, LoginRequestModel request) {
        cachedLoginRequest = request;
        SharedPreferences sp = context.getSharedPreferences("jj_user_login", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString("jj_user_loginname", request.username);
        // Only the name is kept, to prefill the login screen; the password is not stored.
        editor.remove("jj_user_loginpassword");
        editor.commit();
    }


    private static LoginRequestModel cachedLoginRequest;

    public static LoginRequestModel getLoginRequest(Context context) {
        LoginRequestModel request = null;
        SharedPreferences sp = context.getSharedPreferences("jj_user_login", Context.MODE_PRIVATE);
        String username = sp.getString("jj_user_loginname", null);
        String password = sp.getString("jj_user_loginpassword", null);
        // A saved name alone is enough; since saveLoginRequest removes the password key, the
        // rebuilt request normally has a null password.
        if (!TextUtils.isEmpty(password)|| !TextUtils.isEmpty(username)) {
            cachedLoginRequest = new LoginRequestModel(username,password);
            request = cachedLoginRequest;
        }
        return request;
    }

    public static void clearLogin(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jj_user_login", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        // The user name key is left in place, so getLoginRequest can still return the last name
        // after logout.
        editor.putString("jj_user_loginpassword", "");
        editor.putString("jj_user_logintoken", "");
        editor.putLong("jj_user_loginuserId", 0);
        editor.commit();
        cachedLoginRequest = null;
        // Clearing both static caches keeps them in line with the blanked file.
        cachedLoginResponse = null;
    }
}
