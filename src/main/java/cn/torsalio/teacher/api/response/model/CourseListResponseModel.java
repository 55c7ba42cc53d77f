/*
 * Describes a course selection list: the courses, period bounds, an allowed count and a rule
 * string. Each CourseArray stores its chosen state as the string "y" or "n" and exposes it as a
 * boolean through isChoose and setChoose.
 */
package cn.torsalio.teacher.api.response.model;

import java.util.ArrayList;

import android.text.TextUtils;

public class CourseListResponseModel {
    /**
     * These rule codes are strings, so comparisons against them need equals rather than ==.
     */
    public static final String NUM_RULE = "0";
    public static final String TIME_RULE = "1";
    public static final String NO_RULE = "2";
    public int minPeriod;
    public int maxPeriod;
    public ArrayList<CourseArray> courseArray;
    public String courseRule;
    public int allowNumber;
    public String type;

    public static class CourseArray {
        public long courseId;
        public String courseName;
        public int cumulativeTime;
        public String isChoose;
        public String courseSummary;
        public int periodNumber;
        private static final String ISCHOOSE = "y";
        private static final String ISUNCHOOSE = "n";

        public boolean showContent;//课程列表是否用来显示课程内容

        public CourseArray(long courseId, String courseName, int cumulativeTime, String isChoose, String courseSummary,int periodNumber) {
            this.courseId = courseId;
            this.courseName = courseName;
            this.cumulativeTime = cumulativeTime;//累计学习时间
            this.isChoose = isChoose;
            this.courseSummary = courseSummary;
            this.periodNumber = periodNumber;
        }

        public boolean isChoose() {
            // Null or empty yields false; otherwise the match ignores case, so "Y" is true and "n"
            // or any other text is false.
            return TextUtils.isEmpty(isChoose) ? false : isChoose.equalsIgnoreCase(ISCHOOSE);
        }

        public void setChoose(boolean flag) {
            this.isChoose = flag ? ISCHOOSE : ISUNCHOOSE;
        }
    }


}
