/*
 * Holds ids for one notice plus a type that starts as NOTICE_TYPE, and subclasses may overwrite
 * type.
 */
package cn.torsalio.teacher.api.request.model;

public class SetReadNoticeRequestModel {

    public long userId;

    public long projectId;

    public long subjectId;

    public long classId;

    public long noticeId;

    /**
     * This initializer can use NOTICE_TYPE, declared below, because that static constant is set
     * before any instance field initializer runs.
     */
    public int type = NOTICE_TYPE;

    public static final int NOTICE_TYPE = 0;
    public static final int PAPER_TYPE = 1;

    public SetReadNoticeRequestModel(long userId,long projectId,long subjectId,long classId,long noticeId){
        this.userId = userId;
        this.projectId = projectId;
        this.subjectId = subjectId;
        this.classId = classId;
        this.noticeId = noticeId;
    }

}
