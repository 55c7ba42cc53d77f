/*
 * Holds ids for one questionnaire and four answer lists that callers fill after construction.
 */
package cn.torsalio.teacher.api.request.model;

import java.util.ArrayList;

public class SubmitQuestionInvestigationListRequestModel {
    public long userId;

    public long projectId;

    public long subjectId;

    public long drawerId;

    public long questionnaireId;

    public ArrayList<String> radioIds;

    public ArrayList<String> checkboxIds;

    public ArrayList<String> answerContent;

    public ArrayList<Long> answerContentIds;

    public SubmitQuestionInvestigationListRequestModel(long userId, long projectId, long subjectId, long drawerId, long questionnaireId) {
        this.userId = userId;
        this.projectId = projectId;
        this.subjectId = subjectId;
        this.drawerId = drawerId;
        this.questionnaireId = questionnaireId;
        // Each list starts empty rather than null, so callers can add answers right away, and
        // nothing here ties the lengths of the four lists together.
        this.radioIds = new ArrayList<String>();
        this.checkboxIds = new ArrayList<String>();
        this.answerContent = new ArrayList<String>();
        this.answerContentIds = new ArrayList<Long>();
    }
}
