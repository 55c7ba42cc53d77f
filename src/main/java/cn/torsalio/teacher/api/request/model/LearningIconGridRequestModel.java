/*
 * Holds user, project and subject ids in the same shape as the guides model, copied from the
 * constructor unchanged.
 */
package cn.torsalio.teacher.api.request.model;

public class LearningIconGridRequestModel {
    public long userId;

    public long projectId;

    public long subjectId;

    public LearningIconGridRequestModel(long userId, long projectId, long subjectId) {
        this.userId = userId;
        this.projectId = projectId;
        this.subjectId = subjectId;
    }
}
