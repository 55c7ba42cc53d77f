/*
 * Holds user, project, subject and class ids and an int type for a paged list.
 */
package cn.torsalio.teacher.api.request.model;

public class BlogListRequestModel {
    public long userId;

    public long projectId;

    public long subjectId;

    public long classId;
    /**
     * No constructor argument touches paging, so every instance starts at page 1 with size 20
     * until a caller changes the public fields.
     */
    public int pageSize=20;
    public int  pageNum=1;
    public int type;

    public BlogListRequestModel(long userId, long projectId, long subjectId, long classId,int type) {
        this.userId = userId;
        this.projectId = projectId;
        this.subjectId = subjectId;
        this.classId = classId;
        this.type=type;
    }
}
