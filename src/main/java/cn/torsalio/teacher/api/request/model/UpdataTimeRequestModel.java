/*
 * Holds ids for one student course and a time value.
 */
package cn.torsalio.teacher.api.request.model;

public class UpdataTimeRequestModel {
    public long userId;

    public long projectId;

    public long subjectId;

    public long drawerId;

    public long studentCourseId;

    /**
     * The long is stored as passed, with no unit conversion or range check here, so negative
     * values pass through.
     */
    public long time;//已学习时间

    public UpdataTimeRequestModel(long userId, long projectId, long subjectId, long drawerId, long studentCourseId, long time) {
        this.userId = userId;
        this.projectId = projectId;
        this.subjectId = subjectId;
        this.drawerId = drawerId;
        this.studentCourseId = studentCourseId;
        this.time = time;
    }
}
