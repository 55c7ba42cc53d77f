/*
 * Holds user, project, subject and log ids plus paging values for one log's comment list.
 */
package cn.torsalio.teacher.api.request.model;

public class BlogCommentListRequestModel {
    public long userId;

    public long projectId;

    public long subjectId;

    public long logId;
    /**
     * The constructor never sets pageSize, so it stays 20, while the pageNum default of 1 is
     * always overwritten by the argument.
     */
    public int pageSize=20;
    public int  pageNum=1;

    public BlogCommentListRequestModel(long userId, long projectId, long subjectId, long logId,int pageNum) {
        this.userId = userId;
        this.projectId = projectId;
        this.subjectId = subjectId;
        this.logId = logId;
        this.pageNum = pageNum;

    }
}
