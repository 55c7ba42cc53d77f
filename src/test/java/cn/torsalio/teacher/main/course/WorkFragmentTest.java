/*
 * Checks the assignment screen opened from drawer entry 1104. It shows the server's title and
 * requirement, opens attachments, and saves a draft and then submits an answer. It also refuses to
 * send when its info failed to load or when the answer is empty. Each test reaches the screen,
 * acts on its views, then reads the answer the fake server kept under homework, answers, 1001 to
 * see what, if anything, was sent.
 */
package cn.torsalio.teacher.main.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.torsalio.teacher.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

public class WorkFragmentTest extends CourseTabTest {

    /**
     * Opens entry 1104 and waits until the title view has text, so the assignment's info has
     * arrived before a test reads the views or presses a button.
     */
    private Activity open() throws Exception {
        Activity screen = openDrawer(1104);
        idleUntil(() -> ((TextView) screen.findViewById(R.id.jj_workinfo_title)).getText().length() > 0);
        return screen;
    }

    /**
     * Robolectric hands out each started intent once, so this must follow exactly the click that
     * opened the address; it also fails the test if the intent is not a view action.
     */
    private String opened() {
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    @Test
    public void theAssignmentIsShownSavedAndSubmitted() throws Exception {
        Activity screen = open();
        assertEquals("我的一节课教学反思", ((TextView) screen.findViewById(R.id.jj_workinfo_title)).getText().toString());
        assertEquals("请结合本模块所学，写一篇不少于800字的教学反思。",
                ((TextView) screen.findViewById(R.id.jj_workinfo_order)).getText().toString());
        // With two attachments the download button brings up a menu; entry 1 is the sample PDF,
        // the one the third test removes.
        screen.findViewById(R.id.jj_workinfo_download).performClick();
        pickMenuEntry(1);
        assertEquals("http://p1.example/files/reflection-sample.pdf", opened());

        ((EditText) screen.findViewById(R.id.jj_workinfo_edit)).setText("草稿：反思初稿");
        screen.findViewById(R.id.jj_workinfo_save).performClick();
        idleUntil(() -> app.getString(R.string.jj10_work_draft_success).equals(ShadowToast.getTextOfLatestToast()));
        // The kept values are compared in their JSON form, hence the quotes; state 0 marks the
        // saved draft, and the submit below turns it into 1.
        assertEquals("\"草稿：反思初稿\"", state(1104, "homework", "answers", "1001", "workContent"));
        assertEquals("0", state(1104, "homework", "answers", "1001", "state"));

        ((EditText) screen.findViewById(R.id.jj_workinfo_edit)).setText("我的教学反思全文");
        // The title bar's right text submits; the screen finishes after a successful submit, so
        // waiting for isFinishing puts the toast and the kept answer after the round trip.
        screen.findViewById(R.id.jj_title_right_text).performClick();
        idleUntil(screen::isFinishing);
        assertEquals(app.getString(R.string.jj10_work_commit_succeed), ShadowToast.getTextOfLatestToast());
        assertEquals("\"我的教学反思全文\"", state(1104, "homework", "answers", "1001", "workContent"));
        assertEquals("1", state(1104, "homework", "answers", "1001", "state"));
    }

    @Test
    public void withoutTheWorkInfoNoAnswerIsSent() throws Exception {
        DrawerListFragment tab = openTab(true);
        // The 500 answers only the screen's load and is restored afterwards, so the submit and
        // save below meet a working server and are still refused, because the info never arrived.
        fakeServer(500);
        click(tab, 1104);
        Activity screen = startNext();
        idleUntil(() -> !ShadowProgressDialog.getLatestDialog().isShowing());
        restoreServer();
        ((EditText) screen.findViewById(R.id.jj_workinfo_edit)).setText("我的教学反思全文");
        // Both submit and save are tried; neither may write an answer, which the null workContent
        // below shows.
        screen.findViewById(R.id.jj_title_right_text).performClick();
        screen.findViewById(R.id.jj_workinfo_save).performClick();
        settle();
        assertEquals(app.getString(R.string.jj10_error_null_data), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(state(1104, "homework", "answers", "1001", "workContent"));
    }

    @Test
    public void oneAttachmentOpensDirectlyAndAnEmptyAnswerIsRefused() throws Exception {
        // The attachment list is edited under the server state's lock; removing item 1 leaves only
        // the rules document.
        synchronized (server.state()) {
            drawer(1104).getAsJsonObject("homework").getAsJsonArray("enclosureList").remove(1);
        }
        Activity screen = open();
        screen.findViewById(R.id.jj_workinfo_download).performClick();
        assertEquals("http://p1.example/files/homework-rules.doc", opened());

        // Submitting with the edit box left empty shows the empty-content message, keeps the
        // screen open, and the kept workContent is an empty JSON string rather than any typed
        // text.
        screen.findViewById(R.id.jj_title_right_text).performClick();
        settle();
        assertEquals(app.getString(R.string.jj10_work_content_null), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals("\"\"", state(1104, "homework", "answers", "1001", "workContent"));
    }
}
