/*
 * Carries the identifiers and page number for a paged video list request; pageSize starts at 20
 * and is not set by the constructor, so callers change it only by writing the public field.
 */
package cn.torsalio.teacher.api.request.model;

public class VideoListRequestModel {
    public long userId;
    public long projectId;
    public long subjectId;
    public long classId;
    public int pageNo;
    public int pageSize=20;

    public VideoListRequestModel(long userId, long projectId, long subjectId, long classId, int pageNo) {
        this.userId = userId;
        this.projectId = projectId;
        this.subjectId = subjectId;
        this.classId = classId;
        this.pageNo = pageNo;
    }
}
