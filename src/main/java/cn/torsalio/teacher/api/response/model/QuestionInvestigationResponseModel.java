/*
 * Plain holders filled from a questionnaire response, with no behavior of their own.
 */
package cn.torsalio.teacher.api.response.model;

import java.util.ArrayList;
import java.util.Map;

/**
 * 问卷：单选题和多选题按题目 id 分组，问答题单独列出
 */
public class QuestionInvestigationResponseModel {
    public Questionnaire questionnaire;

    public static class Questionnaire {
        public long id;
        public int status;
        /**
         * Each key maps to the list of options for that question; multi uses the same layout.
         */
        public Map<Long, ArrayList<QuestionItem>> radio;
        public Map<Long, ArrayList<QuestionItem>> multi;
        public ArrayList<QuestionItem> question;
    }

    /**
     * 选项（或问答题）；status 为 1 表示已选，answer 是问答题的回答
     */
    public static class QuestionItem {
        public long themeId;
        public String themeContent;
        public long choiceId;
        public String optionContent;
        public int status;
        public String answer;
    }
}
