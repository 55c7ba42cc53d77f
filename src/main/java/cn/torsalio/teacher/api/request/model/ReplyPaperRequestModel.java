/*
 * Holds ids for a paper reply, the recipient's id and role, and a title and content.
 */
package cn.torsalio.teacher.api.request.model;

public class ReplyPaperRequestModel {
    public long userId;

    public long projectId;

    public long subjectId;

    public long paperId;

    public long classId;

    public long toSendUserId;

    public int toSendUserRole;

    public String title;

    public String content;

    /**
     * Six long ids come first, then the recipient role as an int, then title and content, and the
     * strings are stored as given, so null or empty text passes through.
     */
    public ReplyPaperRequestModel(long userId, long projectId, long subjectId, long paperId, long classId, long toSendUserId, int toSendUserRole, String title, String content) {
        this.userId = userId;
        this.projectId = projectId;
        this.subjectId = subjectId;
        this.paperId = paperId;
        this.classId = classId;
        this.toSendUserId = toSendUserId;
        this.toSendUserRole = toSendUserRole;
        this.title = title;
        this.content = content;
    }
}
