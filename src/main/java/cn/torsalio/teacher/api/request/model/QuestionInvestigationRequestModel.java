/*
 * Holds user, project, subject, drawer and class ids, and since all five are longs a call site
 * that swaps two still compiles, and the constructor stores them unchecked.
 */
package cn.torsalio.teacher.api.request.model;

public class QuestionInvestigationRequestModel {
    public long userId;

    public long projectId;

    public long subjectId;

    public long drawerId;

    public long classId;

    public QuestionInvestigationRequestModel(long userId, long projectId, long subjectId, long drawerId, long classId) {
        this.userId = userId;
        this.projectId = projectId;
        this.subjectId = subjectId;
        this.drawerId = drawerId;
        this.classId = classId;
    }
}
