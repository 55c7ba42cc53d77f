/*
 * Holds ids for one paper plus a type and a role type, both copied from the constructor.
 */
package cn.torsalio.teacher.api.request.model;

public class PaperReplyInfoRequestModel {
    public long userId;

    public long projectId;

    public long subjectId;

    public long paperId;

    public int type;

    public int roleType;

    /**
     * Neither type nor roleType is checked, so values outside the constants in the paper list
     * models pass through unchanged.
     */
    public PaperReplyInfoRequestModel(long userId, long projectId, long subjectId, long paperId, int type,int roleType) {
        this.userId = userId;
        this.projectId = projectId;
        this.subjectId = subjectId;
        this.paperId = paperId;
        this.type = type;
        this.roleType = roleType;
    }
}
