/*
 * Holds user, project and subject ids plus a type chosen from the constants below.
 */
package cn.torsalio.teacher.api.request.model;

public class ClassificationRequestModel {
    public long userId;

    public long projectId;

    public long subjectId;

    public int type;

    /**
     * The constructor does not check type against these three values, so any int passed in is kept
     * as given.
     */
    public static final int NOTICE_TYPE = 0;
    public static final int PAPER_TYPE = 1;
    public static final int BLOG_TYPE = 2;

    public ClassificationRequestModel(long userId, long projectId, long subjectId, int type) {
        this.userId = userId;
        this.projectId = projectId;
        this.subjectId = subjectId;
        this.type = type;
    }
}
