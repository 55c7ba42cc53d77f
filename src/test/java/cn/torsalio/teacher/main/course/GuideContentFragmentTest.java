/*
 * Opens guide drawer 1101 and checks that its title and content text match what the server holds.
 */
package cn.torsalio.teacher.main.course;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import cn.torsalio.teacher.R;

import org.junit.Test;

public class GuideContentFragmentTest extends CourseTabTest {

    @Test
    public void theGuideItemShowsItsTextFromTheServer() throws Exception {
        Activity screen = openDrawer(1101);
        TextView title = (TextView) screen.findViewById(R.id.jj_moudel_guide_title);
        // The title fills in only after the request returns, so the wait is on its text.
        idleUntil(() -> title.getText().length() > 0);
        assertEquals("小学语文研修学习指南", title.getText().toString());
        assertEquals("本项目分为通识课程与学科课程两个模块。\n\n请按顺序完成选课、视频学习、作业和问卷。",
                ((TextView) screen.findViewById(R.id.jj_moudel_guide_content)).getText().toString().trim());
    }
}
