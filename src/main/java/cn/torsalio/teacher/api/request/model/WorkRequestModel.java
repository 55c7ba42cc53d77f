/*
 * Bundles the user, subject, project and drawer identifiers that pick out one work item in a
 * request, all set by the constructor.
 */
package cn.torsalio.teacher.api.request.model;

public class WorkRequestModel {
    public long userId;
    public long  subjectId;
    public long  projectId;
    public long  drawerId;

    public WorkRequestModel(long userId, long subjectId, long projectId, long drawerId) {
        this.userId = userId;
        this.subjectId = subjectId;
        this.projectId = projectId;
        this.drawerId = drawerId;
    }
}
