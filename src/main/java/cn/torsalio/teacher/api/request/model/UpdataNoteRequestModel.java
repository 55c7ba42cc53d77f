/*
 * Holds ids, a url and content for a note, and the edit note model extends it and adds a note id.
 */
package cn.torsalio.teacher.api.request.model;

public class UpdataNoteRequestModel {
    public long userId;

    public long projectId;

    public long subjectId;

    public long studentCourseId;

    public String url;

    public String content;

    /**
     * url and content are stored as given, so null values pass through unchanged.
     */
    public UpdataNoteRequestModel(long userId, long projectId, long subjectId, long studentCourseId, String url, String content) {
        this.userId = userId;
        this.projectId = projectId;
        this.subjectId = subjectId;
        this.studentCourseId = studentCourseId;
        this.url = url;
        this.content = content;
    }
}
