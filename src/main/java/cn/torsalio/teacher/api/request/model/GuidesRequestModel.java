/*
 * Holds only user, project and subject ids, and the constructor copies them as given, with no
 * defaults or checks.
 */
package cn.torsalio.teacher.api.request.model;

public class GuidesRequestModel {
    public long userId;

    public long projectId;

    public long subjectId;

    public GuidesRequestModel(long userId, long projectId, long subjectId) {
        this.userId = userId;
        this.projectId = projectId;
        this.subjectId = subjectId;
    }
}
