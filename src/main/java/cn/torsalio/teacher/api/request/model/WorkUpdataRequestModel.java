/*
 * Holds the data sent when saving work: the identifiers of a work lookup plus a class id, the work
 * text and a draft flag.
 */
package cn.torsalio.teacher.api.request.model;

public class WorkUpdataRequestModel {
    public boolean isDraft;
    public long userId;
    public long  subjectId;
    public long  projectId;
    public long  drawerId;
    public long  classId;

    /**
     * workContent is the only reference-typed field here, so it is the only one that can be null.
     */
    public String workContent;

    public WorkUpdataRequestModel(boolean isDraft, long userId, long subjectId, long projectId, long drawerId, long classId, String workContent) {
        this.isDraft = isDraft;
        this.userId = userId;
        this.subjectId = subjectId;
        this.projectId = projectId;
        this.drawerId = drawerId;
        this.classId = classId;
        this.workContent = workContent;
    }
}
