package cn.torsalio.teacher.main.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.ServerTest;
import cn.torsalio.teacher.main.MainTabActivity;
import cn.torsalio.teacher.main.common.CommActivity;
import cn.torsalio.teacher.prefs.ProjectPrefs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Tests of the project list reached through login, together with helpers that other tests use.
 * rowsOf and tapRow find and tap list rows by name. classesOf and leaveProjects edit the server's
 * project data before login. A test can therefore set up an empty project, a single project with a
 * single class, or no projects at all. After a class is chosen, the choice is saved in
 * ProjectPrefs and the main tabs open.
 */
public class ProjectListFragmentTest extends ServerTest {

    /** The list view of the project or class list. */
    public static ListView rowsOf(Fragment screen) {
        return ((PullToRefreshListView) screen.getView().findViewById(R.id.jj_project_list)).getRefreshableView();
    }

    /** Taps the shown row with this name, as a finger would. */
    public static void tapRow(ListView rows, String name) {
        idleUntil(() -> true);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView nameView = rows.getChildAt(i).findViewById(R.id.jj_project_item_name);
            if (nameView != null && name.contentEquals(nameView.getText())) {
                // The child index counts only the shown rows, so the adapter position adds the
                // first visible position. For example, with position 3 first and child 1 matching,
                // the position is 4.
                int position = rows.getFirstVisiblePosition() + i;
                rows.performItemClick(rows.getChildAt(i), position, rows.getItemIdAtPosition(position));
                return;
            }
        }
        fail("no row " + name);
    }

    /** The server's class list of project 1 or 2 (the data's first two), to edit under the state's lock. */
    public static JsonArray classesOf(JsonObject state, long projectId) {
        // Projects are read by index, so project 1 is array index 0. Only ids whose entry exists
        // in the array work here.
        return state.getAsJsonArray("projects").get((int) projectId - 1).getAsJsonObject()
                .getAsJsonArray("classList");
    }

    /** Takes the teacher off the members of these projects (1 or 2) on the server. */
    public static void leaveProjects(JsonObject state, long... projectIds) {
        synchronized (state) {
            for (long projectId : projectIds) {
                // An empty members array takes the teacher off the project, so the project no
                // longer appears in the teacher's list.
                state.getAsJsonArray("projects").get((int) projectId - 1).getAsJsonObject()
                        .add("members", new JsonArray());
            }
        }
    }

    private ProjectListFragment logInToTheProjectList() {
        CommActivity.openLogin(app);
        LoginFragment login = screenOf(startNext());
        login.userInput.setText(USER);
        login.passwordInput.setText(PASSWORD);
        login.getView().findViewById(R.id.jj_login_button).performClick();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        ProjectListFragment list = screenOf(startNext());
        idleUntil(() -> list.adapter != null);
        return list;
    }

    @Test
    public void aProjectWithClassesOpensTheClassListWhereTheChosenClassIsSavedAndEntered() {
        synchronized (server.state()) {
            // Removing the only class of project 1 means a tap on it finds no classes. It shows
            // the null-data toast and opens nothing.
            classesOf(server.state(), 1).remove(0);
        }
        ProjectListFragment list = logInToTheProjectList();
        tapRow(rowsOf(list), "2016国培计划·小学语文");
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(list.getString(R.string.jj10_error_null_data), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());

        tapRow(rowsOf(list), "2016骨干教师提升研修");
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        ProjectSelectFragment classes = screenOf(startNext());
        tapRow(rowsOf(classes), "骨干研修二班");
        assertTrue(startNext() instanceof MainTabActivity);
        ProjectPrefs saved = ProjectPrefs.loadProject(app);
        assertEquals(2, saved.projectId);
        assertEquals(22, saved.classId);
        // The class chosen from project 2, 骨干研修二班, is saved as project 2 and class 22.
        assertEquals("骨干研修二班", saved.className);
    }

    @Test
    public void aSingleProjectWithASingleClassIsEnteredWithoutAChoice() {
        leaveProjects(server.state(), 2);
        ProjectListFragment list = logInToTheProjectList();
        // With only project 1, which holds the single class 11, the list enters the main tabs
        // without any tap. It then finishes itself.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(startNext() instanceof MainTabActivity);
        assertEquals(11, ProjectPrefs.loadProject(app).classId);
        assertTrue(list.getActivity().isFinishing());
    }

    @Test
    public void anEmptyProjectListShowsNoRowAndItsBackLeadsToLogin() {
        leaveProjects(server.state(), 1, 2);
        ProjectListFragment list = logInToTheProjectList();
        assertEquals(0, list.adapter.getCount());
        assertNull(shadowOf(app).peekNextStartedActivity());
        // With no projects, the back icon stays visible and leads to login.
        View back = list.getView().findViewById(R.id.jj_title_left_icon);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(screenOf(startNext()) instanceof LoginFragment);
        assertTrue(list.getActivity().isFinishing());
    }
}
