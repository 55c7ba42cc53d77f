/*
 * Holds project, subject and paper ids with a user role but no user id.
 */
package cn.torsalio.teacher.api.request.model;

public class ReplyPaperInfoRequestModel {

    public long projectId;

    public long subjectId;

    public long paperId;

    public long userRole;

    public ReplyPaperInfoRequestModel(long projectId, long subjectId, long paperId) {
        this.projectId = projectId;
        this.subjectId = subjectId;
        this.paperId = paperId;
        // userRole is always 6 after construction, since no argument can set it.
        this.userRole = 6;
    }
}
