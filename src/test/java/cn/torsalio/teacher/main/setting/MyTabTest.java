package cn.torsalio.teacher.main.setting;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.ServerTest;
import cn.torsalio.teacher.main.MainTabActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The my tab of the main tabs, reached as a signed-in teacher whose class is paid. */
abstract class MyTabTest extends ServerTest {
    /**
     * Kept so tests can pause and resume the main tabs after the tab is shown.
     */
    ActivityController<MainTabActivity> main;

    /** Opens the my tab and waits until it shows the teacher; returns the tab's view. */
    View myTab(long projectId, long classId) throws Exception {
        // Marks the class paid before signing in, since the tabs check payment for the saved
        // class.
        server.markClassPaid(classId);
        signIn(projectId, classId);
        main = Robolectric.buildActivity(MainTabActivity.class).setup();
        main.get().findViewById(R.id.jj_main_tab_my_layout).performClick();
        // The settings fragment is added only after the tab click is handled, so its views appear
        // later.
        idleUntil(() -> main.get().findViewById(R.id.jj_setting_name) != null);
        View tab = main.get().getSupportFragmentManager().findFragmentById(R.id.jj_main_Content_fragment).getView();
        // The name stays empty until the teacher's data arrives from the server.
        idleUntil(() -> !text(tab, R.id.jj_setting_name).isEmpty());
        return tab;
    }

    /** Clicks the view and starts the screen it opened. */
    <A extends Activity> A open(View screen, int id) {
        screen.findViewById(id).performClick();
        return startNext();
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The teacher as the server keeps him. */
    JsonObject teacher() {
        synchronized (server.state()) {
            // Reparses a copy under the lock, so callers read it without holding the lock and
            // without seeing later server edits. The teacher is the first user.
            return new JsonParser().parse(server.state().getAsJsonArray("users").get(0).toString()).getAsJsonObject();
        }
    }
}
