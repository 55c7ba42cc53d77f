/*
 * Holds user, project and class ids, the same three as the notice list model but without category
 * or paging.
 */
package cn.torsalio.teacher.api.request.model;

public class NoticeNumRequestModel {

    public long userId;

    public long projectId;

    public long classId;

    public NoticeNumRequestModel(long userId, long projectId, long classId) {
        this.userId = userId;
        this.projectId = projectId;
        this.classId = classId;
    }
}
