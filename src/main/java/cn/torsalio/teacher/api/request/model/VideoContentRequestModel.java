/*
 * Holds user, project and subject ids with a video id, the same ids that the video comment models
 * carry.
 */
package cn.torsalio.teacher.api.request.model;

public class VideoContentRequestModel {
    public long userId;

    public long projectId;

    public long subjectId;

    public long videoId;

    public VideoContentRequestModel(long userId, long projectId, long subjectId, long videoId) {
        this.userId = userId;
        this.projectId = projectId;
        this.subjectId = subjectId;
        this.videoId = videoId;
    }
}
