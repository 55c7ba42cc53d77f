/*
 * Holds user, class, project and subject ids, and the constructor takes the class id second,
 * before the project id, unlike most sibling models.
 */
package cn.torsalio.teacher.api.request.model;

public class ProjectModelRequestModel {
    public long userId;

    public long classId;

    public long projectId;

    public long subjectId;

    public ProjectModelRequestModel(long userId, long classId, long projectId, long subjectId) {
        this.userId = userId;
        this.classId = classId;
        this.projectId = projectId;
        this.subjectId = subjectId;
    }
}
