/*
 * Holds user, project, subject and drawer ids, and the constructor copies its four arguments
 * without checks, so zero or negative ids pass through unchanged.
 */
package cn.torsalio.teacher.api.request.model;

public class CourseListRequestModel {
    public long userId;

    public long projectId;

    public long subjectId;

    public long drawerId;

    public CourseListRequestModel(long userId, long projectId, long subjectId, long drawerId) {
        this.userId = userId;
        this.projectId = projectId;
        this.subjectId = subjectId;
        this.drawerId = drawerId;
    }
}
