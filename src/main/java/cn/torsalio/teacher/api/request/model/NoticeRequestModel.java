/*
 * Holds user, project and subject ids with a notice id that singles out one notice, and the
 * constructor copies all four unchanged.
 */
package cn.torsalio.teacher.api.request.model;

public class NoticeRequestModel {
    public long userId;

    public long projectId;

    public long subjectId;

    public long noticeId;

    public NoticeRequestModel(long userId, long projectId, long subjectId, long noticeId) {
        this.userId = userId;
        this.projectId = projectId;
        this.subjectId = subjectId;
        this.noticeId = noticeId;
    }
}
