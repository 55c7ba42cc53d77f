/*
 * Checks the notes list of web course 1103 against the server: paging by pull-up, editing a note,
 * a page without notes, the login redirect and the refusal of an empty note. open() stores the
 * list in notes, which count() and pullUpAtTheEnd() then use, so both work only after open().
 */
package cn.torsalio.teacher.main.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.ProjectModelResponseModel.DrawerList;
import cn.torsalio.teacher.main.common.CommActivity;
import cn.torsalio.teacher.main.project.LoginFragment;
import cn.torsalio.teacher.prefs.UserLoginPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class NoteListFragmentTest extends CourseTabTest {

    private PullToRefreshListView notes;

    /** The notes list of the web course 1103, opened as its page's menu opens it. */
    private Activity open() throws Exception {
        // Item 2 of the default module's adapter is the web course whose notes are opened.
        CommActivity.openNoteList(app, (DrawerList) openTab(true).adapter.getItem(2));
        Activity screen = startNext();
        notes = (PullToRefreshListView) screen.findViewById(R.id.jj_note_list);
        // The first page holds 20 notes.
        idleUntil(() -> count() == 20);
        return screen;
    }

    private int count() {
        ListView list = notes.getRefreshableView();
        // Header and footer views are left out of the count; before the adapter is set the count
        // is 0.
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private void pullUpAtTheEnd(String lastNote) {
        // Scrolls to the end and waits until the last note is laid out, so the pull-up starts from
        // the bottom of the list.
        notes.getRefreshableView().setSelection(count());
        row(notes.getRefreshableView(), lastNote);
        pull(notes, true);
    }

    private AlertDialog edit(String note, String text) {
        row(notes.getRefreshableView(), note).findViewById(R.id.jj_note_edit_icon).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.jj_note_edit)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void theNotesArePagedAndAnEditedNoteShowsInTheList() throws Exception {
        open();
        pullUpAtTheEnd("课堂观察笔记第3条");
        // The second page adds the remaining two notes, 22 in all; a further pull finds none and
        // shows the no-more toast.
        idleUntil(() -> count() == 22);
        pullUpAtTheEnd("课堂观察笔记第1条");
        idleUntil(() -> app.getString(R.string.jj10_error_more).equals(ShadowToast.getTextOfLatestToast()));

        notes.getRefreshableView().setSelection(0);
        // After the edit the list is reloaded from its first page, so the count falls back to 20
        // and the edited text shows.
        AlertDialog dialog = edit("课堂观察笔记第22条", "改过的笔记");
        idleUntil(() -> !dialog.isShowing());
        row(notes.getRefreshableView(), "改过的笔记");
        assertEquals(20, count());
        assertTrue(state(0, "notes").contains("\"noteContent\":\"改过的笔记\",\"createTime\":\"2016-03-22 21:00\","
                + "\"noteId\":9122"));
    }

    @Test
    public void aNextPageWithoutNotesKeepsTheList() throws Exception {
        open();
        // The next response reports a total but carries no notes; the list must still hold 20 once
        // refreshing ends.
        fakeServer(200, "", "{\"code\":200,\"data\":{\"totalSize\":2}}");
        pullUpAtTheEnd("课堂观察笔记第3条");
        idleUntil(() -> !notes.isRefreshing());
        assertEquals(20, count());
    }

    @Test
    public void withoutALoginTheNotesOpenLogin() throws Exception {
        DrawerList drawer = (DrawerList) openTab(true).adapter.getItem(2);
        UserLoginPrefs.clearLogin(app);
        CommActivity.openNoteList(app, drawer);
        // Without a login the notes screen finishes at once, and the next screen started shows
        // LoginFragment.
        assertTrue(startNext().isFinishing());
        assertTrue(screenOf(startNext()) instanceof LoginFragment);
    }

    @Test
    public void anEmptyNoteIsRefusedAndTheDialogStays() throws Exception {
        open();
        AlertDialog dialog = edit("课堂观察笔记第21条", "");
        settle();
        assertEquals(app.getString(R.string.jj10_work_content_null), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The server's copy of note 21 keeps its old text.
        assertTrue(state(0, "notes").contains("\"noteContent\":\"课堂观察笔记第21条\""));
    }
}
