package cn.torsalio.teacher.main.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.ServerTest;
import cn.torsalio.teacher.main.MainTabActivity;
import cn.torsalio.teacher.main.common.CommActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;

/** Drives the learning tab: the tab itself, its rows, pulls and the texts on screen. */
abstract class HomeTest extends ServerTest {

    /**
     * Set by open(), so tests can reach the grid afterwards.
     */
    LearningIconFragment tab;
    /** The last CommActivity screen started by next(). */
    ActivityController<CommActivity> shown;

    /** Signed in to class 11, the main screen's learning tab shown with its grid loaded. */
    LearningIconFragment learningTab(boolean paid) throws Exception {
        // Without this the class stays unpaid.
        if (paid) {
            server.markClassPaid(11);
        }
        signIn(1, 11);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.jj_main_tab_learning_layout).performClick();
        // Tapping the tab swaps in the fragment later, so wait for it, then for its entries.
        idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.jj_main_Content_fragment)
                instanceof LearningIconFragment);
        LearningIconFragment tab = (LearningIconFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.jj_main_Content_fragment);
        // items is set once the grid's entries have arrived.
        idleUntil(() -> tab.items != null);
        return tab;
    }

    /** Taps the grid entry named name and returns the screen it opened. */
    <F extends Fragment> F open(String name) throws Exception {
        tab = learningTab(true);
        clickRow((AbsListView) tab.getView().findViewById(R.id.jj_learning_gridview), name);
        return next();
    }

    /** Like startNext, for the app's CommActivity screens. */
    <F extends Fragment> F next() {
        // Builds the screen from the intent the app started, which takes that intent from the
        // queue.
        shown = Robolectric.buildActivity(CommActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        idleUntil(() -> true);
        return screenOf(shown.get());
    }

    /** Taps the row that has a text view reading text, scrolling down to it first. */
    static void clickRow(AbsListView list, String text) {
        // Waits until the row shows or the list has more to scroll to.
        idleUntil(() -> row(list, text) >= 0 || list.getChildCount() > 0 && list.canScrollList(1));
        // At most 20 scrolls of half a screen, stopping once the row shows.
        for (int i = 0; i < 20 && row(list, text) < 0; i++) {
            list.scrollListBy(list.getHeight() / 2);
            idleUntil(() -> true);
        }
        int index = row(list, text);
        // index counts on-screen children; the adapter position adds the first visible one: first
        // visible 5, child 2 gives 7.
        int position = list.getFirstVisiblePosition() + index;
        list.performItemClick(list.getChildAt(index), position, list.getItemIdAtPosition(position));
        idleUntil(() -> true);
    }

    private static int row(AbsListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return i;
            }
        }
        return -1;
    }

    /** Whether a text view under root reads text. */
    static boolean shows(View root, String text) {
        if (root instanceof TextView) {
            // The whole text must match, not a part of it.
            return text.equals(((TextView) root).getText().toString());
        }
        // Searches every child, depth first.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The contents of a report screen's rows titled title, in order. */
    static List<String> values(Fragment screen, String title) {
        ViewGroup group = (ViewGroup) screen.getView().findViewById(R.id.jj_school_report_group);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View row = group.getChildAt(i);
            // Several rows can share a title; each is kept in screen order.
            if (shows(row.findViewById(R.id.jj_school_title), title)) {
                values.add(((TextView) row.findViewById(R.id.jj_school_content)).getText().toString());
            }
        }
        return values;
    }

    /** The rows of a pull-to-refresh list, without its loading header and footer. */
    static Adapter data(PullToRefreshListView list) {
        // ListView wraps its adapter once it has header or footer views; the wrapped one holds
        // only the app's rows.
        return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    /** Picks the entry named name in the menu popup shown last. */
    static void pick(String name) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails right away if the last popup is already closed.
        assertTrue(popup.isShowing());
        clickRow((AbsListView) popup.getContentView().findViewById(R.id.jj_menu_list), name);
    }

    /** The address of the last download the app handed to the system's download manager. */
    static String lastDownload() {
        ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE));
        // The newest request is the last one, at count - 1.
        return shadowOf(downloads.getRequest(downloads.getRequestCount() - 1)).getUri().toString();
    }

    /** The server's kept record with this id in its list (state locked by the caller). */
    JsonObject kept(String list, String idField, long id) {
        // null when no record in the list has this id.
        for (JsonElement e : server.state().getAsJsonArray(list)) {
            // Ids are compared as long values.
            if (e.getAsJsonObject().get(idField).getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
