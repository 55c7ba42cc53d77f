/*
 * Robolectric tests of the guide tab in the main tabs, run against the test server. Each test
 * signs in, opens the tab and checks the notice and letter entries: their unread counts, and what
 * tapping an entry opens. openGuideTab waits until the letter count view is shown, which is the
 * sign that the counts have loaded. It then clears the activities already queued, so the later
 * startNext calls see only what the taps opened.
 */
package cn.torsalio.teacher.main.paper;

import static cn.torsalio.teacher.main.paper.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.ServerTest;
import cn.torsalio.teacher.main.MainTabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GuideFragmentTest extends ServerTest {

    /** The main tabs with the guide tab clicked, once its entries and counts are shown. */
    private View openGuideTab() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.jj_main_tab_guide_layout).performClick();
        View tab = main.findViewById(R.id.jj_main_Content_fragment);
        idleUntil(() -> tab.findViewById(R.id.jj_guide_paper_num_single) != null
                && tab.findViewById(R.id.jj_guide_paper_num_single).getVisibility() == View.VISIBLE);
        // Drops the starts queued while the main tabs were set up, so the next started activity
        // can only come from a tap in the test.
        shadowOf(app).clearNextStartedActivities();
        return tab;
    }

    @Test
    public void guideTabShowsItsEntriesWithUnreadCountsAndOpensTheLists() throws Exception {
        server.markClassPaid(11);
        signIn(1, 11);
        View tab = openGuideTab();
        assertEquals("通知公告", text(tab, R.id.jj_guide_notice_name));
        assertEquals("站内信", text(tab, R.id.jj_guide_paper_name));
        // A two-digit count goes to the "double" view and hides the "single" one, so 23 shows
        // there. The three-digit count 3 on the next lines shows in the single view instead.
        assertEquals("23", text(tab, R.id.jj_guide_notice_num_double));
        assertEquals(View.GONE, tab.findViewById(R.id.jj_guide_notice_num_single).getVisibility());
        assertEquals("3", text(tab, R.id.jj_guide_paper_num_single));
        assertEquals(View.GONE, tab.findViewById(R.id.jj_guide_paper_num_double).getVisibility());
        tab.findViewById(R.id.jj_guide_notice).performClick();
        assertTrue(screenOf(startNext()) instanceof NoticeListFragment);
        tab.findViewById(R.id.jj_guide_paper).performClick();
        assertTrue(screenOf(startNext()) instanceof PaperListFragment);
    }

    @Test
    public void unpaidClassShowsTheFeeMessageInsteadOfAList() throws Exception {
        // No markClassPaid call comes first here, so class 11 is unpaid and the notice entry
        // answers with a toast instead of a screen.
        signIn(1, 11);
        View tab = openGuideTab();
        tab.findViewById(R.id.jj_guide_notice).performClick();
        assertEquals("本班培训费尚未缴纳，请先缴费后再学习。", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
