/*
 * Builds a paged paper list request whose type is always REPLY_PAPER_TYPE, with ids and paging
 * from the base class.
 */
package cn.torsalio.teacher.api.request.model;

/**
 * Fixes type to REPLY_PAPER_TYPE, which is 2.
 */
public class PaperListReplyListRequestModel extends BasePaperListRequestModel {

    public PaperListReplyListRequestModel(long userId, long projectId, long subjectId, int pageNum) {
        super(userId, projectId, subjectId, pageNum);
        this.type = REPLY_PAPER_TYPE;
    }

}
