/*
 * Tests of the letter boxes against the test server: the list, the detail, replies and deletion.
 * openList opens the first box of a paid class. openBox switches boxes through the title menu and
 * waits for the new title and rows. openLetter taps a row and waits for the detail. letterOnServer
 * and replyDialog let a test check what reached the server and reach the reply form once its data
 * has arrived. A reply is stored on the server as a new letter and shows up in the "我的回复" box,
 * which is where deletion is tested.
 */
package cn.torsalio.teacher.main.paper;

import static cn.torsalio.teacher.main.paper.Screens.row;
import static cn.torsalio.teacher.main.paper.Screens.startNextScreen;
import static cn.torsalio.teacher.main.paper.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.ServerTest;
import cn.torsalio.teacher.main.common.CommActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

public class PaperListFragmentTest extends ServerTest {

    private PaperListFragment openList() throws Exception {
        server.markClassPaid(11);
        signIn(1, 11);
        CommActivity.openPaperList(app);
        PaperListFragment list = screenOf(startNext());
        idleUntil(() -> list.adapter.getCount() > 0);
        return list;
    }

    /**
     * The position is the entry's index in the title menu. The test also waits for the list to
     * fill, because the box title can change before its rows arrive.
     */
    private void openBox(PaperListFragment list, int position, String name) {
        list.titleBar.getTitleCenterText().performClick();
        pickMenuEntry(position);
        idleUntil(() -> text(list.titleBar.getRootView(), R.id.jj_title_center_text).equals(name)
                && list.adapter.getCount() > 0);
    }

    /** The server's letter with that title, or null. */
    private JsonObject letterOnServer(String title) {
        // The lock matches the one the other tests take on the shared server state.
        synchronized (server.state()) {
            for (JsonElement e : server.state().getAsJsonArray("letters")) {
                if (e.getAsJsonObject().get("title").getAsString().equals(title)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private PaperDetailFragment openLetter(PaperListFragment list, String title) {
        row(list.listView, R.id.jj10_paper, title).performClick();
        PaperDetailFragment detail = screenOf(startNext());
        idleUntil(() -> text(detail.getView(), R.id.jj_paper_title).equals(title));
        return detail;
    }

    /** The reply dialog, once the server's reply info has arrived (the progress dialog shows before it). */
    private static AlertDialog replyDialog() {
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.jj_paper_replay_title) != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void lettersAreListedByBoxReadAndAnswered() throws Exception {
        PaperListFragment list = openList();
        assertEquals("班主任来信", text(list.titleBar.getRootView(), R.id.jj_title_center_text));
        // The first box, 班主任来信, holds two letters: one unread and one already read.
        assertEquals(2, list.adapter.getCount());
        View unread = row(list.listView, R.id.jj10_paper, "欢迎加入小学语文一班");
        assertEquals(View.VISIBLE, unread.findViewById(R.id.jj_paper_unread).getVisibility());
        assertEquals(View.GONE, row(list.listView, R.id.jj10_paper, "作业提交提醒").findViewById(R.id.jj_paper_unread).getVisibility());

        PaperDetailFragment detail = openLetter(list, "欢迎加入小学语文一班");
        // Opening an unread letter clears its unread flag on the server. The test waits for that,
        // since the request runs asynchronously.
        idleUntil(() -> !letterOnServer("欢迎加入小学语文一班").get("unread").getAsBoolean());
        assertEquals("李班主任", text(detail.getView(), R.id.jj_paper_sender));
        assertEquals("张老师：\n欢迎加入本班，有问题随时联系我。", text(detail.getView(), R.id.jj_paper_info));
        detail.getView().findViewById(R.id.jj_title_right_text).performClick();
        AlertDialog reply = replyDialog();
        EditText title = reply.findViewById(R.id.jj_paper_replay_title);
        assertEquals("回复：欢迎加入小学语文一班", title.getText().toString());
        // The content field is still empty, so the send is refused locally with the content error
        // and no request goes out.
        reply.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(app.getString(R.string.jj10_paper_error_content), ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.jj_paper_replay_edit)).setText("谢谢老师");
        reply.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !reply.isShowing());
        // The sent reply becomes a new server letter. Its title is prefixed 回复：, and it is
        // addressed to the original sender, user 2001.
        JsonObject sent = letterOnServer("回复：欢迎加入小学语文一班");
        assertEquals("谢谢老师", sent.get("content").getAsString());
        assertEquals(2001, sent.get("toUserId").getAsLong());
        assertEquals(app.getString(R.string.jj10_commit_succeed), ShadowToast.getTextOfLatestToast());

        // Entry 4 of the title menu is the box of the teacher's own replies. It now holds the new
        // reply next to the one already there.
        openBox(list, 4, "我的回复");
        assertEquals(2, list.adapter.getCount());
        PaperDetailFragment mine = openLetter(list, "回复：欢迎加入小学语文一班");
        assertEquals("谢谢老师", text(mine.getView(), R.id.jj_paper_info));
        // The reply action is hidden on the teacher's own letters.
        assertEquals(View.GONE, mine.getView().findViewById(R.id.jj_title_right_text).getVisibility());

        row(list.listView, R.id.jj10_paper, "回复：作业提交提醒").findViewById(R.id.jj_paper_delete_icon).performClick();
        // The negative button cancels the delete, so both rows stay.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(2, list.adapter.getCount());
        row(list.listView, R.id.jj10_paper, "回复：作业提交提醒").findViewById(R.id.jj_paper_delete_icon).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Only a confirmed delete that the server accepted removes the row, leaving one.
        idleUntil(() -> list.adapter.getCount() == 1);
        assertFalse(confirm.isShowing());
        assertTrue(letterOnServer("回复：作业提交提醒") == null);
    }

    @Test
    public void aReplyNeedsTitleAndContentAndARefusalKeepsTheDialog() throws Exception {
        PaperListFragment list = openList();
        PaperDetailFragment detail = openLetter(list, "作业提交提醒");
        detail.getView().findViewById(R.id.jj_title_right_text).performClick();
        AlertDialog reply = replyDialog();
        EditText title = reply.findViewById(R.id.jj_paper_replay_title);
        EditText content = reply.findViewById(R.id.jj_paper_replay_edit);
        // Content is checked before title: with both empty, the content error shows. Once content
        // is filled in, the empty title gives the title error.
        title.setText("");
        reply.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(app.getString(R.string.jj10_paper_error_content), ShadowToast.getTextOfLatestToast());
        content.setText("收到");
        reply.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(app.getString(R.string.jj10_paper_error_title), ShadowToast.getTextOfLatestToast());
        // A title of a single space passes the local check, and the server rejects it with its own
        // message. The dialog stays open on that refusal.
        title.setText(" ");
        reply.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "标题和内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(reply.isShowing());
        reply.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(reply.isShowing());
        synchronized (server.state()) {
            // Six letters mean none of the refused attempts reached the server's store.
            assertEquals(6, server.state().getAsJsonArray("letters").size());
        }
    }

    @Test
    public void aFailedDeleteClosesTheDialogAndKeepsTheLetter() throws Exception {
        PaperListFragment list = openList();
        openBox(list, 4, "我的回复");
        // Every request now gets status 500, so the delete fails on the server.
        fakeServer(500);
        row(list.listView, R.id.jj10_paper, "回复：作业提交提醒").findViewById(R.id.jj_paper_delete_icon).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !confirm.isShowing());
        // The delete failed, yet both the confirm dialog and the progress dialog close. The box
        // keeps its one reply, both in the list and on the server.
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        assertEquals(1, list.adapter.getCount());
        assertTrue(letterOnServer("回复：作业提交提醒") != null);
    }

    @Test
    public void pullingUpInAOnePageBoxSaysThereIsNoMore() throws Exception {
        PaperListFragment list = openList();
        // The first box fits on one page, so pulling up shows the "no more" toast and keeps the
        // two rows.
        pull(list.listView, true);
        assertEquals(app.getString(R.string.jj10_error_more), ShadowToast.getTextOfLatestToast());
        Screens.wait(200);
        assertFalse(list.listView.isRefreshing());
        assertEquals(2, list.adapter.getCount());
    }
}
