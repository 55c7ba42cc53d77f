/*
 * Checks the update offer shown on entering the main tabs. Each test puts the offer into update.*
 * system properties, signs in to a paid class and builds the activity. It then finds the update
 * dialog among all shown dialogs and drives its buttons, checking the download request, the
 * install intent or the finishing activity. The properties are process-wide, so clearOffer removes
 * them after every test to keep an offer from reaching the next one.
 */
package cn.torsalio.teacher.main.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.ServerTest;
import cn.torsalio.teacher.main.MainTabActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class UpdateDialogManagerTest extends ServerTest {

    @After
    public void clearOffer() {
        System.clearProperty("update.versionCode");
        System.clearProperty("update.versionName");
        System.clearProperty("update.text");
        System.clearProperty("update.url");
    }

    /** Enters the main tabs, which check for an update, and returns the dialog shown, if any. */
    private MainTabActivity enter() throws Exception {
        server.markClassPaid(11);
        signIn(1, 11);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        idleUntil(() -> true);
        return main;
    }

    /**
     * Offers version code 2 under the given name; the name also ends the download URL, e.g. "2.0"
     * gives .../teacher-2.0.apk.
     */
    private static void offer(String name) {
        System.setProperty("update.versionCode", "2");
        System.setProperty("update.versionName", name);
        System.setProperty("update.text", "Faster course pages.");
        System.setProperty("update.url", "http://p1.example/files/teacher-" + name + ".apk");
    }

    /** The update dialog among the dialogs shown (the home tab shows its progress too), or null. */
    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only the update dialog's layout holds this content view, which tells it apart from
            // the home tab's progress dialog.
            if (dialog.findViewById(R.id.umeng_update_content) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void noNewerVersionShowsNothing() throws Exception {
        // Version code 1 counts as no newer version, so no update dialog may appear.
        System.setProperty("update.versionCode", "1");
        enter();
        assertNull(updateDialog());
    }

    @Test
    public void newerVersionShowsTheDialogWhoseUpdateDownloadsAndWhoseExitCloses() throws Exception {
        offer("2.0");
        MainTabActivity main = enter();
        Dialog dialog = updateDialog();
        assertTrue(dialog.isShowing());
        String content = text(dialog, R.id.umeng_update_content);
        assertTrue(content, content.startsWith("New version 2.0"));
        assertTrue(content, content.endsWith("Faster course pages."));
        assertFalse(content, content.contains("already been downloaded"));
        // Back is dispatched and the dialog must stay open, so the offer cannot be dismissed that
        // way.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());

        // Clicking update must queue exactly one DownloadManager request, for the offered URL.
        dialog.findViewById(R.id.umeng_update_id_ok).performClick();
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("http://p1.example/files/teacher-2.0.apk",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        // Once the download has started the cancel button reads Exit, and clicking it finishes the
        // main activity.
        assertEquals("Exit", text(dialog, R.id.umeng_update_id_cancel));
        dialog.findViewById(R.id.umeng_update_id_cancel).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void downloadedVersionIsInstalled() throws Exception {
        offer("2.1");
        // An empty file named update-<versionName>.apk in the app's external Downloads folder is
        // taken as the finished download of this offer, so the dialog says so.
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update-2.1.apk");
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        enter();
        Dialog dialog = updateDialog();
        assertTrue(text(dialog, R.id.umeng_update_content).contains("already been downloaded"));
        // With the file present, clicking update starts an ACTION_VIEW intent whose data path is
        // that file.
        dialog.findViewById(R.id.umeng_update_id_ok).performClick();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(file.getAbsolutePath(), install.getData().getPath());
    }
}
