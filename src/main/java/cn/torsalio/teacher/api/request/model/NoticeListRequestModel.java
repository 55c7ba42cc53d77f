/*
 * Holds user, project and class ids, a category string and paging.
 */
package cn.torsalio.teacher.api.request.model;

public class NoticeListRequestModel {
    public long userId;

    public long projectId;

    public long classId;

    public String category;


    /**
     * pageNum has no default but is always set by the constructor, and pageSize stays 20 since no
     * argument touches it.
     */
    public int pageNum;
    public int pageSize=20;

    public NoticeListRequestModel(long userId, long projectId, long classId, String category,int pageNum) {
        this.userId = userId;
        this.projectId = projectId;
        this.classId = classId;
        this.category = category;
        this.pageNum=pageNum;
    }
}
