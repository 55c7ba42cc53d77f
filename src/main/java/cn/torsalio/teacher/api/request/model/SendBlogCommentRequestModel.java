/*
 * Holds ids for a comment on one log, including class and log ids, plus the comment text.
 */
package cn.torsalio.teacher.api.request.model;

public class SendBlogCommentRequestModel {
    public long userId;

    public long projectId;

    public long subjectId;

    public long classId;

    public long logId;

    public String content;

    /**
     * content is stored as given, so null or empty text is not rejected here.
     */
    public SendBlogCommentRequestModel(long userId, long projectId, long subjectId, long classId, long logId, String content) {
        this.userId = userId;
        this.projectId = projectId;
        this.subjectId = subjectId;
        this.classId = classId;
        this.logId = logId;
        this.content = content;
    }
}
