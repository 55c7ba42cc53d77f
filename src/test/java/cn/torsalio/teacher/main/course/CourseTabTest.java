package cn.torsalio.teacher.main.course;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.ServerTest;
import cn.torsalio.teacher.api.response.model.ProjectModelResponseModel.DrawerList;
import cn.torsalio.teacher.main.MainTabActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;

/** The course tab as a signed-in teacher of class 11 sees it, and its items clicked as a user would. */
public abstract class CourseTabTest extends ServerTest {

    /** Opens the tabs (the course tab is shown on entry) and waits for the drawer list. */
    protected DrawerListFragment openTab(boolean paid) throws Exception {
        // Only a paid class lets the course tab go on to its drawers.
        if (paid) {
            server.markClassPaid(11);
        }
        signIn(1, 11);
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        DrawerListFragment tab = (DrawerListFragment) tabs.getSupportFragmentManager()
                .findFragmentById(R.id.jj_main_Content_fragment);
        assertNotNull(tab);
        // The drawers arrive from the server after setup, so wait for the adapter to fill.
        idleUntil(() -> tab.adapter.getCount() > 0);
        return tab;
    }

    /** Clicks the row of the drawer, as the list sees it (below the pull-to-refresh header). */
    protected static void click(DrawerListFragment tab, long drawerId) {
        ListView list = listOf(tab.getView(), R.id.jj_moudel_list);
        for (int i = 0; i < tab.adapter.getCount(); i++) {
            if (((DrawerList) tab.adapter.getItem(i)).drawerId == drawerId) {
                // The list position is shifted by the pull-to-refresh header, while the id stays
                // the adapter index. Every matching row is clicked; there is no break.
                list.performItemClick(null, i + list.getHeaderViewsCount(), i);
            }
        }
    }

    protected static ListView listOf(View screen, int id) {
        return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
    }

    /** Opens the drawer's screen from the course tab (switching to module 102 for its drawers) and starts it. */
    protected <A extends Activity> A openDrawer(long drawerId) throws Exception {
        DrawerListFragment tab = openTab(true);
        // Drawers numbered above 1200 belong to module 102, which needs the module switch first.
        if (drawerId > 1200) {
            secondModule(tab);
        }
        click(tab, drawerId);
        return startNext();
    }

    /** The on-screen row of the list that shows the text, once the list has laid it out. */
    protected static View row(ListView list, String text) {
        View[] found = new View[1];
        // Rows exist only once the list has laid them out, so keep polling. Only rows currently on
        // screen are searched.
        idleUntil(() -> {
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                found[0] = shadowOf(list.getChildAt(i)).innerText().contains(text) ? list.getChildAt(i) : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Switches the tab to its second module from the title's module menu. */
    protected void secondModule(DrawerListFragment tab) {
        tab.pageLayout.getTitleCenterText().performClick();
        pickMenuEntry(1);
        // Waits until the module switch has reached the tab's model.
        idleUntil(() -> tab.moduleModel.moduleId == 102);
    }

    /** Runs the main looper for a while, so that a request the app should not have sent would show. */
    protected static void settle() {
        // Lasts 300 ms of wall-clock time.
        long end = System.currentTimeMillis() + 300;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** The first view under the root whose text contains the text. */
    protected static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Returns null when no view has the text.
        return found.isEmpty() ? null : found.get(0);
    }

    /** The drawer's entry in the server's live state (its top when not found); lock server.state() to use it. */
    protected JsonObject drawer(long drawerId) {
        for (JsonElement project : server.state().getAsJsonArray("projects")) {
            for (JsonElement module : project.getAsJsonObject().getAsJsonArray("modules")) {
                for (JsonElement drawer : module.getAsJsonObject().getAsJsonArray("drawers")) {
                    if (drawer.getAsJsonObject().get("drawerId").getAsLong() == drawerId) {
                        return drawer.getAsJsonObject();
                    }
                }
            }
        }
        // state(0, ...) relies on this fallback, since no drawer has id 0.
        return server.state();
    }

    /** A part of the server's live state as JSON text, under the drawer's entry (or the top for 0). */
    protected String state(long drawerId, String... path) {
        // The server's threads change this state, so reading it holds the same lock.
        synchronized (server.state()) {
            JsonElement at = drawer(drawerId);
            for (String key : path) {
                // A missing key or a non-object step gives null, and every later step stays null.
                at = at != null && at.isJsonObject() ? at.getAsJsonObject().get(key) : null;
            }
            return at == null ? null : at.toString();
        }
    }
}
