/*
 * Tests of the settings on the "my" tab, for a signed-in user in paid class 11. Logout clears both
 * the login and the project choice, then opens login. A project switch first shows the current
 * project and class. It then saves the project and class newly chosen and opens the main tabs.
 * openSettings waits until the user's name is shown, which is the sign that the tab has loaded.
 */
package cn.torsalio.teacher.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.ServerTest;
import cn.torsalio.teacher.main.MainTabActivity;
import cn.torsalio.teacher.main.project.LoginFragment;
import cn.torsalio.teacher.main.project.ProjectListFragment;
import cn.torsalio.teacher.main.project.ProjectListFragmentTest;
import cn.torsalio.teacher.main.project.ProjectSelectFragment;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LogoutAndSwitchTest extends ServerTest {

    /** The main tabs on the "my" tab, with the user's name shown. */
    private MainTabActivity openSettings() throws Exception {
        server.markClassPaid(11);
        signIn(1, 11);
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        tabs.findViewById(R.id.jj_main_tab_my_layout).performClick();
        idleUntil(() -> "张明".contentEquals(((TextView) tabs.findViewById(R.id.jj_setting_name)).getText()));
        return tabs;
    }

    @Test
    public void logoutForgetsLoginAndProjectAndOpensLogin() throws Exception {
        MainTabActivity tabs = openSettings();
        tabs.findViewById(R.id.jj_setting_logout).performClick();
        // Logout clears the saved user and the saved project before it opens the login screen.
        assertNull(UserLoginPrefs.loadUser(app));
        assertNull(ProjectPrefs.loadProject(app));
        assertTrue(tabs.isFinishing());
        assertTrue(screenOf(startNext()) instanceof LoginFragment);
    }

    @Test
    public void aProjectSwitchShowsTheCurrentChoiceAndSavesTheNewOne() throws Exception {
        MainTabActivity tabs = openSettings();
        tabs.findViewById(R.id.jj_setting_project).performClick();
        ProjectListFragment list = screenOf(startNext());
        // The switch screen first shows the current choice: project 1 with its class 小学语文一班.
        assertEquals("2016国培计划·小学语文",
                ((TextView) list.getView().findViewById(R.id.jj_project_current_project)).getText().toString());
        assertEquals("小学语文一班",
                ((TextView) list.getView().findViewById(R.id.jj_project_current_role)).getText().toString());
        // Waits until the list holds more than three rows, so that the row to tap has been loaded.
        idleUntil(() -> ProjectListFragmentTest.rowsOf(list).getAdapter().getCount() > 3);
        ProjectListFragmentTest.tapRow(ProjectListFragmentTest.rowsOf(list), "2016骨干教师提升研修");
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        ProjectSelectFragment classes = screenOf(startNext());
        ProjectListFragmentTest.tapRow(ProjectListFragmentTest.rowsOf(classes), "骨干研修一班");
        assertEquals(MainTabActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        ProjectPrefs saved = ProjectPrefs.loadProject(app);
        assertEquals(2, saved.projectId);
        // Choosing 骨干研修一班 saves project 2 and class 21 in place of class 11.
        assertEquals(21, saved.classId);
    }
}
