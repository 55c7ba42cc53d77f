package cn.torsalio.teacher.main.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.main.course.CourseTabTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Exercises the course page opened from web-course drawer 1103: the page URL, the study timer that
 * reports minutes to the server, the wake lock and the notes menu. The timer is driven by hand:
 * reportStudyTime runs the timer callback at once, then confirms the report dialog the app shows.
 * Every page opened goes into pages, because each runs a ticking thread that leavePages must stop
 * after the test.
 */
public class VideoHtmlActivityTest extends CourseTabTest {

    private final ArrayList<VideoHtmlActivity> pages = new ArrayList<>();

    private VideoHtmlActivity open() throws Exception {
        // Added before anything else is checked, so the @After step stops this page's timer even
        // when an assertion fails.
        pages.add(openDrawer(1103));
        return pages.get(pages.size() - 1);
    }

    /** Each page's study timer ticks on a thread of its own: stop them as leaving the page does. */
    @After
    public void leavePages() {
        for (VideoHtmlActivity page : pages) {
            page.timerTask.stopTicking();
        }
    }

    /** The study timer's interval passes: the app asks, and the teacher confirms the report. */
    private void reportStudyTime(VideoHtmlActivity page) {
        page.timerCallback.run();
        // The dialog is created on demand, so the wait checks it for null before asking whether it
        // shows.
        idleUntil(() -> page.timeUpdateDialog != null && page.timeUpdateDialog.isShowing());
        page.timeUpdateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !page.timeUpdateDialog.isShowing());
    }

    @Test
    public void thePageLoadsAndTheStudyTimerReportsStudyTime() throws Exception {
        VideoHtmlActivity page = open();
        assertEquals("http://p1.example/pages/course-1103.html", shadowOf(page.webView).getLastLoadedUrl());
        // Before any report the label shows 0 minutes.
        assertEquals(String.format(page.getString(R.string.jj10_learning_time), 0), page.learningTimeView.getText());
        // The period is read before the report so the test can check that reporting lengthens it.
        long interval = page.timerCallback.period;
        reportStudyTime(page);
        long total = Long.parseLong(state(0, "studyTime", "1001", "1103"));
        assertTrue(total >= 30 && total <= 39);
        // The toast's first figure is the total less 20, the minutes stored before this report;
        // e.g. a stored total of 34 must read 14 recorded and 34 in all.
        assertEquals("已记录学习时间" + (total - 20) + "分钟，累计" + total + "分钟", ShadowToast.getTextOfLatestToast());
        assertTrue(page.timerCallback.period > interval);
    }

    @Test
    public void leavingAfterSeveralResumesReleasesTheWakeLock() throws Exception {
        click(openTab(true), 1103);
        ActivityController<VideoHtmlActivity> page = Robolectric.buildActivity(VideoHtmlActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        pages.add(page.get());
        // Several pause and resume rounds before stopping check that no wake lock stays held,
        // however many times the page resumed.
        page.pause().resume().pause().resume().pause().stop();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void theTimeLimitStopsTheTimerAndAFullCourseStartsNone() throws Exception {
        synchronized (server.state()) {
            // Starting from 55 stored minutes, one report would pass 60: the stored value must end
            // at exactly 60 and the label must switch to the over-time text.
            server.state().getAsJsonObject("studyTime").getAsJsonObject("1001").addProperty("1103", 55);
        }
        VideoHtmlActivity page = open();
        reportStudyTime(page);
        assertEquals(page.getString(R.string.jj10_course_over_time), page.learningTimeView.getText().toString());
        assertEquals("60", state(0, "studyTime", "1001", "1103"));

        click(openTab(true), 1103);
        // Reopening the course once it is full builds no timer at all.
        VideoHtmlActivity full = startNext();
        assertNull(full.timerTask);
        assertEquals(page.getString(R.string.jj10_course_over_time), full.learningTimeView.getText().toString());
    }

    @Test
    public void theMenuSavesANoteThatTheNotesListShows() throws Exception {
        VideoHtmlActivity page = open();
        // The title's right icon opens the page menu; entry 0 is the note dialog and entry 1 the
        // notes list.
        page.findViewById(R.id.jj_title_right_icon).performClick();
        pickMenuEntry(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming with no text is refused with a toast and leaves the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(page.getString(R.string.jj10_work_content_null), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.jj_note_edit)).setText("观察要先定观察点");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !dialog.isShowing());
        assertEquals("笔记已保存", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.jj_title_right_icon).performClick();
        pickMenuEntry(1);
        // The notes list opened from the menu must show the note just saved; row waits until that
        // row is laid out.
        row(listOf(startNext().getWindow().getDecorView(), R.id.jj_note_list), "观察要先定观察点");
    }
}
