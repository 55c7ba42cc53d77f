/*
 * Holds user, project, subject and log ids that single out one log, and the constructor only
 * copies its four arguments.
 */
package cn.torsalio.teacher.api.request.model;

public class BlogRequestModel {
    public long userId;

    public long projectId;

    public long subjectId;

    public long logId;

    public BlogRequestModel(long userId, long projectId, long subjectId, long logId) {
        this.userId = userId;
        this.projectId = projectId;
        this.subjectId = subjectId;
        this.logId = logId;
    }
}
