package cn.torsalio.teacher.main.paper;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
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
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the app opened no screen", intent);
        return Robolectric.buildActivity(CommActivity.class, intent).setup();
    }

    /** Lets time pass on the main looper, for delayed tasks. */
    static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Drags the list down at its top, or up at its end (scrolled there first). */
    static void pull(PullToRefreshListView list, boolean up) {
        ListView rows = list.getRefreshableView();
        for (int i = 0; i < 50 && (up ? rows.getLastVisiblePosition() < rows.getCount() - 1 : rows.getFirstVisiblePosition() > 0); i++) {
            rows.scrollListBy(up ? rows.getHeight() / 2 : -rows.getHeight() / 2);
        }
        float from = list.getHeight() / 2f;
        float to = up ? 0 : list.getHeight();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 10, from + (to - from) * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, to, 0));
    }

    /** Taps an entry of the popup menu the app showed last. */
    static void pickMenuEntry(int position) {
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.jj_menu_list);
        menu.performItemClick(null, position, position);
    }

    /** The shown row of a list whose title view (titleId) reads title. */
    static View row(PullToRefreshListView list, int titleId, String title) {
        ListView rows = list.getRefreshableView();
        for (int n = 0; n < 50; n++) {
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView text = rows.getChildAt(i).findViewById(titleId);
                if (text != null && title.contentEquals(text.getText())) {
                    return rows.getChildAt(i);
                }
            }
            rows.scrollListBy(rows.getHeight() / 2);
        }
        throw new AssertionError("no row " + title);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
