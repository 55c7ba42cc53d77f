/*
 * Holds only user and project ids, both copied from the constructor.
 */
package cn.torsalio.teacher.api.request.model;

public class TitleListRequestModel {
    public long userId;

    public long projectId;

    public TitleListRequestModel(long userId, long projectId) {
        this.userId = userId;
        this.projectId = projectId;
    }
}
