/*
 * Holds user, project, subject and drawer ids, the same shape as the course list model, copied
 * from the constructor unchanged.
 */
package cn.torsalio.teacher.api.request.model;

public class GuideInfoRequestModel {
    public long userId;

    public long projectId;

    public long subjectId;

    public long drawerId;

    public GuideInfoRequestModel(long userId, long projectId, long subjectId, long drawerId) {
        this.userId = userId;
        this.projectId = projectId;
        this.subjectId = subjectId;
        this.drawerId = drawerId;
    }
}
