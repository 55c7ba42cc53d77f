/*
 * Holds a user id with new and old password strings.
 */
package cn.torsalio.teacher.api.request.model;

public class ChangePasswordRequestModel {
    public long userId;

    public String newPassword;

    public String oldPassword;

    /**
     * The new password comes before the old one, and since both are String a swapped pair still
     * compiles.
     */
    public ChangePasswordRequestModel(long userId, String newPassword ,String oldPassword){
        this.userId = userId;
        this.newPassword=newPassword;
        this.oldPassword=oldPassword;

    }
}
