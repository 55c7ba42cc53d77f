/*
 * Holds ids, a url string and a page number for a note list.
 */
package cn.torsalio.teacher.api.request.model;

public class NoteListRequestModel {
    public long userId;

    public long projectId;

    public long subjectId;

    public long courseId;
    public String url;
    /**
     * pageNo has no default and there is no page size field here, unlike sibling list models, and
     * the constructor stores whatever page number is given, including 0.
     */
    public int pageNo;

    public NoteListRequestModel(long userId, long projectId, long subjectId, long courseId,String url,int pageNo) {
        this.userId = userId;
        this.projectId = projectId;
        this.subjectId = subjectId;
        this.courseId = courseId;
        this.url = url;
        this.pageNo=pageNo;

    }
}
