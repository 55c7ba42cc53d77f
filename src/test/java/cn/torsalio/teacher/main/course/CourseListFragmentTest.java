/*
 * Checks course choice in the elective drawers 1102 and 1202: the rule text, the refusals of an
 * already studied course, too many courses, no course or the wrong number of periods, and that
 * only a valid choice reaches the server's chosen list under key 1001.
 */
package cn.torsalio.teacher.main.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import cn.torsalio.teacher.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CourseListFragmentTest extends CourseTabTest {

    private static ListView list(Activity screen) {
        return listOf(screen.getWindow().getDecorView(), R.id.jj_course_list);
    }

    private static void toggle(Activity screen, String course) {
        row(list(screen), course).findViewById(R.id.jj_course_item_button).performClick();
    }

    /**
     * Commits through the title's right text, runs the looper briefly so any request would show,
     * and expects the given message as the last toast.
     */
    private void commitAndExpect(Activity screen, int message) {
        screen.findViewById(R.id.jj_title_right_text).performClick();
        settle();
        assertEquals(app.getString(message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aValidChoiceIsSentAndKept() throws Exception {
        Activity screen = openDrawer(1102);
        TextView rule = (TextView) row(list(screen), "课堂观察与诊断").findViewById(R.id.jj_course_rule);
        assertEquals("本模块最多选修2门课程", rule.getText().toString());
        // Header and footer views are subtracted, so only the three course rows are counted.
        assertEquals(3, list(screen).getAdapter().getCount() - list(screen).getHeaderViewsCount()
                - list(screen).getFooterViewsCount());
        toggle(screen, "教师职业道德");
        screen.findViewById(R.id.jj_title_right_text).performClick();
        idleUntil(screen::isFinishing);
        assertEquals(app.getString(R.string.jj10_course_sel_success), ShadowToast.getTextOfLatestToast());
        // The stored choice holds the course already chosen, 4101, together with the one toggled
        // here.
        assertEquals("[4101,4103]", state(1102, "courseList", "chosen", "1001"));
    }

    @Test
    public void aStudiedCourseStaysAndTooManyCoursesAreRefused() throws Exception {
        Activity screen = openDrawer(1102);
        toggle(screen, "课堂观察与诊断");
        assertEquals(app.getString(R.string.jj10_course_sel_error_cancel), ShadowToast.getTextOfLatestToast());
        toggle(screen, "教师职业道德");
        toggle(screen, "信息技术与教学融合");
        // Three courses against a limit of two is refused, and the stored choice keeps only 4101.
        commitAndExpect(screen, R.string.jj10_course_sel_error_num);
        assertEquals("[4101]", state(1102, "courseList", "chosen", "1001"));
    }

    @Test
    public void thePeriodRuleRefusesNoneTooFewAndTooManyPeriods() throws Exception {
        // Drawer 1202 lies in the second module; committing with no course, one course and then
        // three each gets its own refusal, and the screen stays open.
        Activity screen = openDrawer(1202);
        commitAndExpect(screen, R.string.jj10_course_error_one);
        toggle(screen, "识字与写字");
        commitAndExpect(screen, R.string.jj10_course_sel_error_time_min);
        toggle(screen, "习作教学");
        toggle(screen, "阅读教学设计");
        commitAndExpect(screen, R.string.jj10_course_sel_error_time_max);
        assertEquals("[]", state(1202, "courseList", "chosen", "1001"));
        assertFalse(screen.isFinishing());
    }
}
