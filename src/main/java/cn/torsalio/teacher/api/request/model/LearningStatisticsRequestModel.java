/*
 * Holds user, project and class ids, so it takes a class id where many sibling models take a
 * subject id.
 */
package cn.torsalio.teacher.api.request.model;

public class LearningStatisticsRequestModel {
    public long userId;

    public long projectId;

    public long classId;

    public LearningStatisticsRequestModel(long userId, long projectId, long classId) {
        this.userId = userId;
        this.projectId = projectId;
        this.classId = classId;
    }
}
