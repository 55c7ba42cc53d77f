/*
 * Holds user, project and subject ids, a video id and comment text, and the constructor stores the
 * text unchanged, so null or empty content passes through.
 */
package cn.torsalio.teacher.api.request.model;

public class SendVideoCommentRequestModel {
    public long userId;

    public long projectId;

    public long subjectId;

    public long videoId;

    public String content;

    public SendVideoCommentRequestModel(long userId, long projectId, long subjectId, long videoId, String content) {
        this.userId = userId;
        this.projectId = projectId;
        this.subjectId = subjectId;
        this.videoId = videoId;
        this.content = content;
    }
}
