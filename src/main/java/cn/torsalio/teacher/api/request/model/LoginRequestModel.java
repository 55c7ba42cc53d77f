/*
 * Carries a login's username and password as public fields set by the constructor.
 */
package cn.torsalio.teacher.api.request.model;

/**
 * 登录请求，不包在 BaseRequestModel 中直接发送
 */
public class LoginRequestModel {
    public String username;
    public String password;

    public LoginRequestModel(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
