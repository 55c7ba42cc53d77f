/*
 * Reuses the notice model for papers, where the fifth argument fills noticeId, type becomes
 * PAPER_TYPE and roleType is added.
 */
package cn.torsalio.teacher.api.request.model;

public class SetReadPaperRequestModel extends SetReadNoticeRequestModel {
    public int roleType;

    public SetReadPaperRequestModel(long userId, long projectId, long subjectId, long classId, long noticeId,  int roleType) {
        super(userId, projectId, subjectId, classId, noticeId);
        this.type = PAPER_TYPE;
        this.roleType = roleType;
    }
}
