/*
 * Plain holders for a report card: the student's totals, plus one ScoreItem per scored part.
 */
package cn.torsalio.teacher.api.response.model;

import java.util.ArrayList;

/**
 * 成绩单；status 为 "1" 合格，"0" 不合格
 */
public class SchoolReportResponseModel {
    public StudentStatistics studentStatistics;

    public static class StudentStatistics {
        public String name;
        public String className;
        public String region;
        public double sumScore;
        /**
         * rewardScore and status arrive as strings, unlike the numeric scores, so status is
         * compared with "1" as text.
         */
        public String rewardScore;
        public String status;
        public ArrayList<ScoreItem> listScore;
    }

    public static class ScoreItem {
        public String scoreName;
        public double maxScore;
        public double score;
    }
}
