/*
 * Holds user, project, subject and paper ids with a type field.
 */
package cn.torsalio.teacher.api.request.model;

public class MyPaperDeletRequestModel {
    public long userId;

    public long projectId;

    public long subjectId;

    public long paperId;

    /**
     * No constructor argument sets type, so it is always 2 unless changed later through the public
     * field.
     */
    public int type=2;

    public MyPaperDeletRequestModel(long userId, long projectId, long subjectId, long paperId) {
        this.userId = userId;
        this.projectId = projectId;
        this.subjectId = subjectId;
        this.paperId = paperId;
    }
}
