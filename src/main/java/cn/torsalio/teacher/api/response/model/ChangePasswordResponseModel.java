/*
 * Reply to a password change, carrying the token the server returns.
 */
package cn.torsalio.teacher.api.response.model;

public class ChangePasswordResponseModel {
    public String token;
}
