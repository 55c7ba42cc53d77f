/*
 * Builds a paged paper list request with type fixed to PAPER_TYPE and a role type chosen by the
 * caller.
 */
package cn.torsalio.teacher.api.request.model;

public class PaperListRequestModel extends BasePaperListRequestModel {

    public PaperListRequestModel(long userId, long projectId, long subjectId, int pageNum, int roleType) {
        super(userId, projectId, subjectId, pageNum);
        this.type = PAPER_TYPE;
        this.roleType = roleType;
    }

    /**
     * These constants repeat the base class names with the same values, so PAPER_TYPE in the
     * constructor resolves here and still gives 1.
     */
    public static final int PAPER_TYPE = 1;

    public static final int REPLY_PAPER_TYPE = 2;

    /**
     * roleType is not checked against the ROLE constants, so any int is stored.
     */
    public int roleType;

    public static final int ROLE_AREA_MANAGER = 3;
    public static final int ROLE_EXPERT = 4;
    public static final int ROLE_TEACHER = 5;
    public static final int ROLE_RESEARCHER = 8;
}
