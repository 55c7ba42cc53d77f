/*
 * Holds ids, a title, a category, a public flag and content for a new log.
 */
package cn.torsalio.teacher.api.request.model;

public class SendBlogRequestModel {
    public long userId;

    public long projectId;

    public long subjectId;

    public long classId;

    public String title;

    /**
     * type is a String fixed at "1" since no constructor argument sets it, unlike most sibling
     * models where type is an int.
     */
    public String type="1";

    public int category;

    /**
     * isPublic and category come straight from the constructor without checks.
     */
    public boolean isPublic;

    public String content;

    public SendBlogRequestModel(long userId, long projectId, long subjectId, long classId, String title, int category, boolean isPublic, String content) {
        this.userId = userId;
        this.projectId = projectId;
        this.subjectId = subjectId;
        this.classId = classId;
        this.title = title;
        this.category = category;
        this.isPublic = isPublic;
        this.content = content;
    }
}
