/*
 * Checks the course tab's drawer list: which screen each drawer type opens, the title menu that
 * switches modules, the record kept for a web course, module numbers read as Chinese numerals,
 * pull-to-refresh and the block on an unpaid class. opened() reads Robolectric's queue of started
 * activities, which hands out each intent once, so each click is followed by exactly one read.
 */
package cn.torsalio.teacher.main.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.main.common.VideoHtmlActivity;
import cn.torsalio.teacher.util.ChineseNumberUtil;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DrawerListFragmentTest extends CourseTabTest {

    /** The screen the app opened last: CommActivity's action suffix, or the activity's name. */
    private String opened() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Returns null when nothing was started, the action without CommActivity's prefix, e.g.
        // "guide_content", or the started class name when the intent has no action.
        return intent == null ? null : intent.getAction() != null
                ? intent.getAction().replace("com.chemi.common.CommFragmentActivity", "")
                : intent.getComponent().getClassName();
    }

    private String title(DrawerListFragment tab) {
        return ((TextView) tab.pageLayout.getTitleCenterText()).getText().toString();
    }

    @Test
    public void theDefaultModuleListsItsItemsAndEachTypeOpensItsScreen() throws Exception {
        DrawerListFragment tab = openTab(true);
        assertEquals(6, tab.adapter.getCount());
        assertTrue(shadowOf(row(listOf(tab.getView(), R.id.jj_moudel_list), "学习指南")).innerText()
                .contains("开始学习前请先阅读"));
        // The title is the module label followed by the module number in Chinese numerals.
        assertEquals(app.getString(R.string.jj10_moudel) + "一", title(tab));
        // Drawers 1101 to 1105 open these screens, in this order.
        String[] screens = {"guide_content", "course_sel", VideoHtmlActivity.class.getName(), "workInfo",
                "questionInvestigation"};
        for (int i = 0; i < screens.length; i++) {
            click(tab, 1101 + i);
            assertEquals(screens[i], opened());
        }
        // Drawer 1106 opens nothing and only shows the jj10_pc toast.
        click(tab, 1106);
        assertNull(opened());
        assertEquals(app.getString(R.string.jj10_pc), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTitleMenuSwitchesModuleAndAWebCourseIsRecorded() throws Exception {
        DrawerListFragment tab = openTab(true);
        secondModule(tab);
        assertEquals(3, tab.adapter.getCount());
        assertEquals(app.getString(R.string.jj10_moudel) + "二", title(tab));
        click(tab, 1203);
        assertNull(opened());
        assertEquals(app.getString(R.string.jj10_lock), ShadowToast.getTextOfLatestToast());
        click(tab, 1201);
        assertEquals(VideoHtmlActivity.class.getName(), opened());
        // Opening the web course records drawer 1201 in the server's drawerRecords under key 1001;
        // the wait covers the request arriving after the click.
        idleUntil(() -> state(0, "drawerRecords", "1001").contains("1201"));
    }

    @Test
    public void moduleNumbersWithZerosReadAsChineseNumerals() {
        // Cases with inner or trailing zeros: 105 needs 零 between the hundred and the five, while
        // 20 and 30000 drop their trailing zeros.
        int[] numbers = {3, 20, 100, 105, 1001, 30000};
        String[] read = {"三", "二十", "一百", "一百零五", "一千零一", "三万"};
        for (int i = 0; i < numbers.length; i++) {
            assertEquals(read[i], ChineseNumberUtil.toChinese(numbers[i]));
        }
    }

    @Test
    public void pullingDownReloadsTheModule() throws Exception {
        DrawerListFragment tab = openTab(true);
        synchronized (server.state()) {
            // The drawer is renamed only in the server's state, so just a reload after the pull
            // can show the new name.
            drawer(1101).addProperty("drawerName", "研修须知");
        }
        pull((PullToRefreshListView) tab.getView().findViewById(R.id.jj_moudel_list), false);
        row(listOf(tab.getView(), R.id.jj_moudel_list), "研修须知");
    }

    @Test
    public void anUnpaidClassShowsTheFeeMessageAndOpensNothing() throws Exception {
        DrawerListFragment tab = openTab(false);
        // the tabs greet an unpaid class with the same message, and the app holds a repeat back 2.5 s
        Thread.sleep(2600);
        // Clears the entry toast, so the assertion sees only the toast caused by the click.
        ShadowToast.reset();
        click(tab, 1101);
        assertEquals("本班培训费尚未缴纳，请先缴费后再学习。", ShadowToast.getTextOfLatestToast());
        assertNull(opened());
    }
}
