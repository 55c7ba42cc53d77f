package cn.torsalio.teacher.main.paper;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.main.common.CommActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** What a finger does on the guide tab's screens: pulls, menu picks, row taps. */
final class Screens {
    private Screens() {
    }

    /** Starts the next screen the app opened, keeping its controller to pause and resume it. */
    static ActivityController<CommActivity> startNextScreen() {
        // Each call takes the next intent off the queue, so consecutive calls start different
        // screens. Fails the test if the app opened none.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the app opened no screen", intent);
        return Robolectric.buildActivity(CommActivity.class, intent).setup();
    }

    /** Lets time pass on the main looper, for delayed tasks. */
    static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The shown row of a list whose title view (titleId) reads title. */
    static View row(PullToRefreshListView list, int titleId, String title) {
        ListView rows = list.getRefreshableView();
        // Only laid-out rows are children of the list, so it scrolls half a screen at a time, up
        // to 50 times, before giving up.
        for (int n = 0; n < 50; n++) {
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView text = rows.getChildAt(i).findViewById(titleId);
                // contentEquals compares the text shown, whatever CharSequence type the view
                // holds.
                if (text != null && title.contentEquals(text.getText())) {
                    return rows.getChildAt(i);
                }
            }
            rows.scrollListBy(rows.getHeight() / 2);
        }
        throw new AssertionError("no row " + title);
    }

    static String text(View root, int id) {
        // The view must exist under root and be a TextView, or this throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
