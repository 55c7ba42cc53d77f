/*
 * Lists the icon grid items for the learning centre home screen; each item has an integer type,
 * for which LearningGridItem defines four constants, and a name.
 */
package cn.torsalio.teacher.api.response.model;

import java.util.ArrayList;

/**
 * Function:学习中心首页网格控件数据
 */
public class LearningIconGridResponseModel{

    public ArrayList<LearningGridItem> list;

    public static class LearningGridItem{
        public static final int BLOG_TYPE = 0;
        public static final int COURSE_TYPE = 1;
        public static final int LEARNING_TYPE = 2;
        public static final int VIDEO_TYPE = 3;

        public int type;
        public String name;
    }

}
