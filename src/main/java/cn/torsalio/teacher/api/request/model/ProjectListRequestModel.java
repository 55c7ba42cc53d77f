/*
 * Holds only a user id, set by the constructor.
 */
package cn.torsalio.teacher.api.request.model;

public class ProjectListRequestModel {
    public long userId;

    public ProjectListRequestModel(long userId) {
        this.userId = userId;
    }
}
