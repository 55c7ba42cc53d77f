/*
 * Extends the comment model with a replyId, set after the parent constructor copies the ids and
 * content.
 */
package cn.torsalio.teacher.api.request.model;

public class SendBlogReplyCommentRequestModel extends SendBlogCommentRequestModel{
    public long replyId;

    public SendBlogReplyCommentRequestModel(long userId, long projectId, long subjectId, long classId, long logId, String content,long replyId) {
        super(userId, projectId, subjectId, classId, logId, content);
        this.replyId=replyId;
    }
}
