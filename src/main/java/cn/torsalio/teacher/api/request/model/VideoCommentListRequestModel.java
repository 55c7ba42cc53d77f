/*
 * Holds ids for one video's comment list, with paging kept as strings.
 */
package cn.torsalio.teacher.api.request.model;

public class VideoCommentListRequestModel {
    public long userId;

    public long projectId;

    public long subjectId;

    public long videoId;
    /**
     * Paging values are Strings here, not ints as in other list models, and pageSize stays "20"
     * while pageNo is stored as given.
     */
    public String pageSize="20";
    public String  pageNo;

    public VideoCommentListRequestModel(long userId, long projectId, long subjectId, long videoId, String pageNo) {
        this.userId = userId;
        this.projectId = projectId;
        this.subjectId = subjectId;
        this.videoId = videoId;
        this.pageNo = pageNo;

    }
}
