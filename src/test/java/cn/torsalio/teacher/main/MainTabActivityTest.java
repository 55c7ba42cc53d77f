/*
 * Drives the main tab screen against the test server: each test signs in, builds the activity,
 * then checks which content fragment and tab marks show, or which toast greets the class on entry.
 * TABS, MARKS and SCREENS are parallel arrays indexed by tab position, so a tab added to one must
 * take the same index in all three, or assertOnTab compares the wrong views.
 */
package cn.torsalio.teacher.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.ServerTest;
import cn.torsalio.teacher.main.course.DrawerListFragment;
import cn.torsalio.teacher.main.home.LearningIconFragment;
import cn.torsalio.teacher.main.paper.GuideFragment;
import cn.torsalio.teacher.main.setting.SettingFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainTabActivityTest extends ServerTest {

    private static final int[] TABS = {R.id.jj_main_tab_home_layout, R.id.jj_main_tab_learning_layout,
            R.id.jj_main_tab_guide_layout, R.id.jj_main_tab_my_layout};
    /**
     * Per tab, the icon and text views whose selected state must follow the current tab.
     */
    private static final int[][] MARKS = {
            {R.id.jj_main_tab_home_icon, R.id.jj_main_tab_home_text},
            {R.id.jj_main_tab_learning_icon, R.id.jj_main_tab_learning_text},
            {R.id.jj_main_tab_guide_icon, R.id.jj_main_tab_guide_text},
            {R.id.jj_main_tab_my_icon, R.id.jj_main_tab_my_text}};
    /**
     * Fragment class expected in the content container for each tab index.
     */
    private static final Class<?>[] SCREENS = {DrawerListFragment.class, LearningIconFragment.class,
            GuideFragment.class, SettingFragment.class};

    private MainTabActivity open() {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The condition already holds, so this only lets work posted during setup run before
        // anything is checked.
        idleUntil(() -> true);
        return activity;
    }

    /**
     * Passes only if the content container holds the tab's fragment class, that fragment is
     * resumed, and of the eight marks just the two of this tab are selected.
     */
    private static void assertOnTab(MainTabActivity activity, int tab) {
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.jj_main_Content_fragment);
        assertTrue(SCREENS[tab].getSimpleName() + " expected, shown " + shown, SCREENS[tab].isInstance(shown));
        assertTrue(shown.isResumed());
        for (int other = 0; other < TABS.length; other++) {
            for (int mark : MARKS[other]) {
                assertEquals("tab " + other + " selected", other == tab, activity.findViewById(mark).isSelected());
            }
        }
    }

    @Test
    public void eachTabShowsItsScreenAndAloneIsSelected() throws Exception {
        signIn(2, 21);
        MainTabActivity activity = open();
        assertOnTab(activity, 0);
        // Visits every tab, returns to the first and jumps from it straight to the last, so
        // leaving a fragment and coming back to it is covered too.
        for (int tab : new int[] {1, 2, 3, 0, 3}) {
            activity.findViewById(TABS[tab]).performClick();
            idleUntil(() -> true);
            assertOnTab(activity, tab);
        }
    }

    /** Opens the main tabs and returns the text of the toast they show on entry. */
    private String toastOnEntry() {
        // The count is taken before opening, so a toast from an earlier step cannot satisfy the
        // wait below.
        int before = ShadowToast.shownToastCount();
        open();
        idleUntil(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void anUnpaidClassIsToldOnEntry() throws Exception {
        signIn(1, 11);
        assertEquals("本班培训费尚未缴纳，请先缴费后再学习。", toastOnEntry());
    }

    @Test
    public void aPaidClassEntersWithoutAWordUnlessEvaluationOrInfoIsOwed() throws Exception {
        server.markClassPaid(11);
        signIn(1, 11);
        open();
        // Waits for the latest dialog to close, so any toast the entry would show has had its
        // chance before the count is checked.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ShadowToast.shownToastCount());

        // The project is the live entry in the server's state, so editing it changes what the next
        // sign-in receives; each edit holds the state's lock, as readers of that state do.
        JsonObject project = server.state().getAsJsonArray("projects").get(0).getAsJsonObject();
        synchronized (server.state()) {
            project.addProperty("needEvaluation", "1");
        }
        // Signing in again makes the app fetch the changed project; with needEvaluation set to "1"
        // the check message is expected.
        signIn(1, 11);
        assertEquals(app.getString(R.string.jj10_userinfo_error_check), toastOnEntry());
        // With editInfoUsers added as well, the expected toast becomes the user-info message
        // instead of the check message.
        synchronized (server.state()) {
            project.add("editInfoUsers", new JsonArray());
        }
        signIn(1, 11);
        assertEquals(app.getString(R.string.jj10_userinfo_error_userInfo), toastOnEntry());
    }
}
