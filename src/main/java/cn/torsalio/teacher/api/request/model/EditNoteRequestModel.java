/*
 * Extends the note model with a noteId, set after the parent constructor has copied the other six
 * values.
 */
package cn.torsalio.teacher.api.request.model;

public class EditNoteRequestModel extends UpdataNoteRequestModel{
    public EditNoteRequestModel(long userId, long projectId, long subjectId, long studentCourseId,
                                String url, String content,long noteId) {
        super(userId, projectId, subjectId, studentCourseId, url, content);
        this.noteId=noteId;
    }

    public long noteId;
}
