/*
 * Holds ids for one paper plus an int type.
 */
package cn.torsalio.teacher.api.request.model;

public class PaperInfoRequestModel {
    public long userId;

    public long projectId;

    public long subjectId;

    public long paperId;

    /**
     * type is copied from the constructor without a check, so it need not match PAPER_TYPE or
     * REPLY_PAPER_TYPE in BasePaperListRequestModel.
     */
    public int type;

    public PaperInfoRequestModel(long userId, long projectId, long subjectId, long paperId, int type) {
        this.userId = userId;
        this.projectId = projectId;
        this.subjectId = subjectId;
        this.paperId = paperId;
        this.type = type;
    }
}
