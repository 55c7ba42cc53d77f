/*
 * Holds one student's learning overview: profile and time details, plus lists of homework scores,
 * works and columns.
 */
package cn.torsalio.teacher.api.response.model;

import java.util.ArrayList;

/**
 * Function:学习中心-总体情况
 */
public class LearningStatisticsResponseModel {
    public StudentStatistics studentStatistics;

    public static class StudentStatistics {
        public String name;
        public String className;
        public String mobile;
        public String region;
        public String company;
        /**
         * The learning time, last login and unlogged days arrive as strings, so any numeric use
         * needs parsing first.
         */
        public String sumLearningTime;
        public String lastLoginTime;
        public String unLoginDay;
        public ArrayList<HomeWorkList> homeWorkList;
        public ArrayList<WorkList> workList;
        public ArrayList<ColumnList> columnList;
    }

    public interface Appendable {
        public String getAppend();
    }

    public static class HomeWorkList  {
        public String name;
        /**
         * scoreCount is a string, so arithmetic on scores needs parsing first.
         */
        public String scoreCount;//作业分数
    }

    public static class WorkList  {
        public String name;
        public long id;
    }

    public static class ColumnList  {
        public String name;
        public String scoreCount;
    }

}
