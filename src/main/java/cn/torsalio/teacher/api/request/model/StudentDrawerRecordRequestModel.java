/*
 * Holds user, project, subject and drawer ids, the same shape as the course list and guide info
 * models, copied unchanged.
 */
package cn.torsalio.teacher.api.request.model;

public class StudentDrawerRecordRequestModel {
    public long userId;

    public long projectId;

    public long subjectId;

    public long drawerId;

    public StudentDrawerRecordRequestModel(long userId, long projectId, long subjectId, long drawerId) {
        this.userId = userId;
        this.projectId = projectId;
        this.subjectId = subjectId;
        this.drawerId = drawerId;
    }
}
