/*
 * Tests the new-post form opened from the blog list's title button. A filled form is sent, kept by
 * the server and, once the list comes back to the front, shown at its head. A form missing its
 * title, type or content is refused with the matching message and nothing is stored. The list's
 * controller is kept so a test can send the list to the background and later restart it, as
 * leaving and returning would.
 */
package cn.torsalio.teacher.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.BlogListResponseModel.LogList;
import cn.torsalio.teacher.main.common.CommActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SendBlogFragmentTest extends HomeTest {

    private BlogListFragment blogs;
    private ActivityController<CommActivity> list;

    /** The blog list's send button: the list goes to the background behind the form. */
    private SendBlogFragment form() throws Exception {
        blogs = open("研修博客");
        // next() overwrites shown, so the list's controller is saved here first.
        list = shown;
        // The server holds four posts, so this waits for the full list.
        idleUntil(() -> data(blogs.listView).getCount() == 4);
        blogs.getView().findViewById(R.id.jj_title_right_text).performClick();
        // The list is paused and stopped before the form opens, as it would be behind a new
        // screen.
        list.pause().stop();
        return next();
    }

    /**
     * Resets toasts, presses the form's send button and returns the toast's text, or null when
     * none was shown.
     */
    private String confirm(SendBlogFragment form) {
        ShadowToast.reset();
        form.getView().findViewById(R.id.jj_title_right_text).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sentPostIsKeptByTheServerAndShownInTheList() throws Exception {
        SendBlogFragment form = form();
        ((TextView) form.getView().findViewById(R.id.jj_sendblog_title)).setText("课后反思");
        form.typeView.performClick();
        pick(form.getString(R.string.jj10_sendblog_question));
        form.privateRadio.performClick();
        ((TextView) form.getView().findViewById(R.id.jj_sendblog_content)).setText("学生参与度不高。");
        confirm(form);
        idleUntil(() -> form.getActivity().isFinishing());
        synchronized (server.state()) {
            // The new post is kept first in the server's list; choosing the question type stores
            // category 3, and the private choice stores isPublic false.
            JsonObject kept = server.state().getAsJsonArray("blogs").get(0).getAsJsonObject();
            assertEquals("课后反思", kept.get("title").getAsString());
            assertEquals("学生参与度不高。", kept.get("content").getAsString());
            assertEquals(3, kept.get("category").getAsInt());
            assertFalse(kept.get("isPublic").getAsBoolean());
        }
        // The form's screen is destroyed and the list restarted, after which the list holds five
        // posts with the new one first.
        shown.pause().stop().destroy();
        list.restart().resume();
        idleUntil(() -> data(blogs.listView).getCount() == 5);
        assertEquals("课后反思", ((LogList) data(blogs.listView).getItem(0)).title);
    }

    @Test
    public void emptyTitleTypeOrContentIsRefusedWithItsMessage() throws Exception {
        SendBlogFragment form = form();
        // Refusals come in order, title, then type, then content, each naming the first field
        // still missing; the list stays at four posts.
        assertEquals(form.getString(R.string.jj10_sendblog_title_null), confirm(form));
        ((TextView) form.getView().findViewById(R.id.jj_sendblog_title)).setText("课后反思");
        assertEquals(form.getString(R.string.jj10_sendblog_type_null), confirm(form));
        form.typeView.performClick();
        pick(form.getString(R.string.jj10_sendblog_other));
        assertEquals(form.getString(R.string.jj10_sendblog_content_null), confirm(form));
        assertFalse(form.getActivity().isFinishing());
        synchronized (server.state()) {
            assertEquals(4, server.state().getAsJsonArray("blogs").size());
        }
    }
}
