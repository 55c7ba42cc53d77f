/*
 * Holds a user id and a project id, both copied from the constructor unchanged.
 */
package cn.torsalio.teacher.api.request.model;

public class UserInfoRequestModel {

    public long userId;

    public long projectId;

    public UserInfoRequestModel(long userId, long projectId,String extra){
        this.userId = userId;
        this.projectId = projectId;
    }
}
