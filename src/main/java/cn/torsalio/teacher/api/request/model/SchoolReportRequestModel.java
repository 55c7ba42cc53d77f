/*
 * Holds user, class and project ids, and the constructor takes the class id before the project id
 * and stores each unchanged.
 */
package cn.torsalio.teacher.api.request.model;

public class SchoolReportRequestModel {
    public long userId;

    public long classId;

    public long projectId;

    public SchoolReportRequestModel(long userId, long classId, long projectId){
        this.userId = userId;
        this.classId = classId;
        this.projectId = projectId;

    }
}
