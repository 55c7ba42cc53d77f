/*
 * Sends logins through the app's ResponseCallback to the test server. The right password yields a
 * token and user id; a wrong one passes the server's message to showError; an HTTP 500 gives the
 * app's null-data error string. It also checks LoggingInterceptor.bodyToString on a request with
 * no body.
 */
package cn.torsalio.teacher.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.ServerTest;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.LoginRequestModel;
import cn.torsalio.teacher.api.response.model.BaseResponseModel;
import cn.torsalio.teacher.api.response.model.LoginResponseModel;

import org.junit.Test;

import com.squareup.okhttp.Request;

import retrofit.Retrofit;

public class LoginApiTest extends ServerTest {
    /**
     * The callback sets these fields; exactly one of them is non-null after each login.
     */
    private LoginResponseModel success;
    private String error;

    private void login(String password) {
        // Both fields are reset so that the wait below sees only this call's result.
        success = null;
        error = null;
        ApiClient.getInstance().create(CommentApi.class).getUserData(new LoginRequestModel(USER, password))
                .enqueue(new ResponseCallback<BaseResponseModel<LoginResponseModel>>(app) {
                    @Override
                    public void onSuccess(BaseResponseModel<LoginResponseModel> response, Retrofit retrofit) {
                        success = response.data;
                    }

                    @Override
                    public void showError(int code, String errorMsg) {
                        error = errorMsg;
                    }
                });
        // enqueue is asynchronous, so the test waits for either callback.
        idleUntil(() -> success != null || error != null);
    }

    @Test
    public void rightPasswordSucceedsAndWrongOneShowsTheServersMessage() {
        login(PASSWORD);
        assertNull(error);
        assertNotNull(success.token);
        assertEquals(1001, success.userId);

        login("wrong");
        assertNull(success);
        // This is the text the server sends with its 401 reply.
        assertEquals("用户名或密码错误", error);
    }

    @Test
    public void anHttpErrorStatusReachesShowErrorAndABodilessRequestPassesTheLog() throws Exception {
        // Every request is answered with HTTP status 500.
        fakeServer(500);
        login(PASSWORD);
        assertNull(success);
        assertEquals(app.getString(R.string.jj10_error_null_data), error);
        // A GET request with no body gives an empty string.
        assertEquals("", LoggingInterceptor.bodyToString(new Request.Builder().url("http://api.example/sjapp/").build()));
    }
}
