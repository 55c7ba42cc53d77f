/*
 * Adds a module id to the project model, set after the parent constructor copies the four other
 * ids.
 */
package cn.torsalio.teacher.api.request.model;

public class ProjectModelTypeRequestModel extends ProjectModelRequestModel {
    public long moduleId;

    public ProjectModelTypeRequestModel(long userId, long classId, long projectId, long subjectId,long moduleId) {
        super(userId, classId, projectId, subjectId);
        this.moduleId= moduleId;

    }
}
