/*
 * Holds user, project, subject, drawer and class ids plus a list of course ids.
 */
package cn.torsalio.teacher.api.request.model;

import java.util.ArrayList;

public class SelCourseRequestModel {
    public long userId;

    public long projectId;

    public long subjectId;

    public long drawerId;

    public long classId;

    public ArrayList<Long> courseIds;

    public SelCourseRequestModel(long userId, long projectId, long subjectId, long drawerId, long classId, ArrayList<Long> courseIds) {
        this.userId = userId;
        this.projectId = projectId;
        this.subjectId = subjectId;
        this.drawerId = drawerId;
        this.classId = classId;
        // The list reference is stored, not copied, so later changes the caller makes to that list
        // show up here, and a null argument stays null.
        this.courseIds = courseIds;
    }
}
