/*
 * Checks where the splash screen leads when a login is saved. It opens the project list when the
 * saved choice is missing, when the project offers no classes, after leaveProjects, when the saved
 * token is rejected, or when the replies are empty. It goes straight to the tabs if the saved
 * class is still offered, and to the class list if that class was replaced. Nothing opens if back
 * was pressed during the splash.
 */
package cn.torsalio.teacher.main.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import cn.torsalio.teacher.ServerTest;
import cn.torsalio.teacher.api.response.model.LoginResponseModel;
import cn.torsalio.teacher.main.MainTabActivity;
import cn.torsalio.teacher.main.project.ProjectListFragment;
import cn.torsalio.teacher.main.project.ProjectListFragmentTest;
import cn.torsalio.teacher.main.project.ProjectSelectFragment;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The splash's routes with a saved login; without one it opens login (StartAppTest). */
public class WelcomeActivityTest extends ServerTest {

    /** Launches the splash, lets its 3 s run out and starts the screen it chose. */
    private Activity splash() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Waits until the splash has recorded the start of its next screen, then starts that
        // screen.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return startNext();
    }

    @Test
    public void aLoginWithoutAUsableSavedChoiceOpensTheProjectList() throws Exception {
        signIn(1, 11);
        ProjectPrefs.clearProject(app);
        assertTrue(screenOf(splash()) instanceof ProjectListFragment);

        signIn(2, 22);
        // The server's state object is the lock, as in MyTabTest.teacher, while the classes of
        // project 2 are all removed.
        synchronized (server.state()) {
            JsonArray classes = ProjectListFragmentTest.classesOf(server.state(), 2);
            while (classes.size() > 0) {
                classes.remove(0);
            }
        }
        assertTrue(screenOf(splash()) instanceof ProjectListFragment);

        signIn(1, 11);
        ProjectListFragmentTest.leaveProjects(server.state(), 1);
        assertTrue(screenOf(splash()) instanceof ProjectListFragment);
    }

    @Test
    public void aFailedOrEmptyAnswerOpensTheProjectList() throws Exception {
        signIn(1, 11);
        // Replaces the saved login with a token the server never issued, so the splash's project
        // request fails.
        UserLoginPrefs.saveLoginResponse(app, new LoginResponseModel(1001, "expired"));
        assertTrue(screenOf(splash()) instanceof ProjectListFragment);

        signIn(1, 11);
        // The faked server answers with code 200 and no data; restoreServer puts the real test
        // server back for the next case.
        fakeServer(200, "", "{\"code\":200}");
        assertTrue(screenOf(splash()) instanceof ProjectListFragment);
        restoreServer();

        // Only the project request returns a project, and every other reply is empty.
        fakeServer(200, "getProjects", "{\"code\":200,\"data\":[{\"projectId\":1,\"projectCode\":\"P001\","
                + "\"projectUrl\":\"http://p1.example\"}]}", "", "{\"code\":200}");
        assertTrue(screenOf(splash()) instanceof ProjectListFragment);
    }

    @Test
    public void backDuringTheSplashOpensNothingAfterwards() throws Exception {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        splash.onBackPressed();
        // Sleeps in real time past the splash's 3 s delay, then runs any pending main-thread work;
        // still no start may be recorded.
        Thread.sleep(3500);
        idleUntil(() -> true);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aSavedClassStillOfferedGoesStraightIntoTheTabs() throws Exception {
        signIn(2, 22);
        assertTrue(splash() instanceof MainTabActivity);
        // The saved class name is the one the server reported.
        assertEquals("骨干研修二班", ProjectPrefs.loadProject(app).className);
    }

    @Test
    public void aSavedClassNoLongerOfferedOpensTheClassList() throws Exception {
        signIn(2, 22);
        JsonObject state = server.state();
        // Overwrites the offered class at index 1 with class 23, so the saved class 22 is no
        // longer in the list and the splash falls back to the class list.
        synchronized (state) {
            JsonObject offered = ProjectListFragmentTest.classesOf(state, 2).get(1).getAsJsonObject();
            offered.addProperty("classId", 23);
            offered.addProperty("className", "骨干研修三班");
        }
        ProjectSelectFragment classes = screenOf(splash());
        idleUntil(() -> ProjectListFragmentTest.rowsOf(classes).getChildCount() > 0);
        ProjectListFragmentTest.tapRow(ProjectListFragmentTest.rowsOf(classes), "骨干研修三班");
        // Tapping a class saves it at once and then starts the tabs.
        assertEquals(23, ProjectPrefs.loadProject(app).classId);
        assertTrue(startNext() instanceof MainTabActivity);
    }
}
