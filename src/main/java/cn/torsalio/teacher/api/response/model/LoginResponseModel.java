/*
 * Login reply holding the user id and token; the no-argument constructor leaves userId at 0 and
 * token null.
 */
package cn.torsalio.teacher.api.response.model;

/**
 * 登录模块
 */
public class LoginResponseModel {
    public LoginResponseModel() {
    }

    public LoginResponseModel(long userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public long userId;
    public String token;
}
