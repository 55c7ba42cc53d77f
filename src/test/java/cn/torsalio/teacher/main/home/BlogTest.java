/*
 * Exercises the blog screens reached from the learning grid's 研修博客 entry. The list pages on
 * pull-up and switches between classifications from its title menu. The detail screen shows a post
 * and its comments, sends comments and replies, opens attachments, and hides its input where
 * comments are closed. Tests change the fake server's blogs list under its lock before opening a
 * screen, then check both the screen's adapters and the records the server kept.
 */
package cn.torsalio.teacher.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.BlogCommentListResponseModel.CommentItem;
import cn.torsalio.teacher.api.response.model.BlogListResponseModel.LogList;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Blogs: BlogListFragment and BlogDetailFragment. */
public class BlogTest extends HomeTest {

    /**
     * Set by the first open so that blog() can tap a second post from the same list without
     * signing in and opening the grid again.
     */
    private BlogListFragment blogs;

    @Test
    public void pullUpPagesAndTheClassificationMenuSwitchesTheList() throws Exception {
        // The post is cloned through a JSON text round trip, so each of the 20 copies is its own
        // object and setting logId 901 to 920 on one does not change the others; with them the
        // server holds 24 posts.
        synchronized (server.state()) {
            // 20 more posts, so that the list has a second page
            JsonArray all = server.state().getAsJsonArray("blogs");
            for (int i = 1; i <= 20; i++) {
                JsonObject blog = new JsonParser().parse(kept("blogs", "logId", 802).toString()).getAsJsonObject();
                blog.addProperty("logId", 900 + i);
                blog.addProperty("title", "补充博文" + i);
                all.add(blog);
            }
        }
        blogs = open("研修博客");
        // The first page holds 20 rows; the pull-up fetches the remaining 4, and the last of them,
        // at index 23, is 补充博文20.
        idleUntil(() -> data(blogs.listView).getCount() == 20);
        assertEquals("全部博文", ((TextView) blogs.titleBar.getTitleCenterText()).getText().toString());
        pull(blogs.listView, true);
        idleUntil(() -> data(blogs.listView).getCount() == 24);
        assertEquals("补充博文20", ((LogList) data(blogs.listView).getItem(23)).title);
        idleUntil(() -> !blogs.listView.isRefreshing());
        // Cleared so the wait below sees only the toast from the second pull-up, which finds no
        // more posts.
        ShadowToast.reset();
        pull(blogs.listView, true);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(blogs.getString(R.string.jj10_error_more), ShadowToast.getTextOfLatestToast());

        // The two arrays pair by index: each menu entry narrows the list to one post, and the
        // title bar then reads the entry's name.
        String[] menu = {"我的博文", "推荐博文"};
        String[] shown = {"我的研修计划", "一节阅读课的反思"};
        for (int i = 0; i < menu.length; i++) {
            blogs.titleBar.getTitleCenterText().performClick();
            pick(menu[i]);
            idleUntil(() -> data(blogs.listView).getCount() == 1);
            assertEquals(shown[i], ((LogList) data(blogs.listView).getItem(0)).title);
            assertEquals(menu[i], ((TextView) blogs.titleBar.getTitleCenterText()).getText().toString());
        }
    }

    /**
     * Opens the list only once per test, taps the row with this title, and waits until the detail
     * view shows the title, meaning the post has loaded.
     */
    private BlogDetailFragment blog(String title) throws Exception {
        if (blogs == null) {
            blogs = open("研修博客");
        }
        clickRow(blogs.listView.getRefreshableView(), title);
        BlogDetailFragment blog = next();
        idleUntil(() -> shows(blog.getView(), title));
        return blog;
    }

    /** The address the app last asked the system to view. */
    private String viewed() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void detailShowsThePostAndItsCommentsAndSendsACommentAndAReply() throws Exception {
        BlogDetailFragment blog = blog("一节阅读课的反思");
        // Post 一节阅读课的反思 has two comments; the view shows its author, the figure 57 and the
        // experience classification label.
        idleUntil(() -> data(blog.commentList).getCount() == 2);
        assertTrue(shows(blog.getView(), "刘芳") && shows(blog.getView(), "57")
                && shows(blog.getView(), blog.getString(R.string.jj10_sendblog_experience)));
        assertTrue(((TextView) blog.getView().findViewById(R.id.jj_blog_info)).getText().toString()
                .contains("这节课我尝试了小组合作阅读。"));
        assertEquals("孙丽", ((CommentItem) data(blog.commentList).getItem(0)).userName);
        blog.getView().findViewById(R.id.jj_blog_download).performClick();
        assertEquals("http://p1.example/files/reading-design.doc", viewed());

        blog.inputEdit.setText("受益匪浅");
        blog.sendButton.performClick();
        idleUntil(() -> data(blog.commentList).getCount() == 3);
        // The sent comment is at index 0, so the newest comment heads the list.
        assertEquals("受益匪浅", ((CommentItem) data(blog.commentList).getItem(0)).content);

        // Tapping a comment fills the input with the reply prefix and the commenter's name, 孙丽;
        // text appended after it is sent together with the prefix as one comment.
        clickRow(blog.commentList.getRefreshableView(), "很受启发。");
        String reply = blog.getString(R.string.jj10_replay) + " 孙丽：";
        assertEquals(reply, blog.inputEdit.getText().toString());
        blog.inputEdit.append("谢谢");
        blog.sendButton.performClick();
        idleUntil(() -> data(blog.commentList).getCount() == 4);
        assertEquals(reply + "谢谢", ((CommentItem) data(blog.commentList).getItem(0)).content);
        // The reply is kept first among post 801's comments and carries replyId 8102, so it was
        // sent as a reply and not as a plain comment.
        synchronized (server.state()) {
            assertEquals(8102, kept("blogs", "logId", 801).getAsJsonArray("comments").get(0).getAsJsonObject()
                    .get("replyId").getAsLong());
        }
    }

    @Test
    public void emptyCommentIsRefusedSeveralAttachmentsGoThroughTheChooserAndClosedCommentsHideTheInput()
            throws Exception {
        BlogDetailFragment blog = blog("识字教学的几点体会");
        // Reset first, so the assertion cannot read an older toast; pressing send with an empty
        // input gives the empty-content message.
        ShadowToast.reset();
        blog.sendButton.performClick();
        assertEquals(blog.getString(R.string.jj10_sendblog_content_null), ShadowToast.getTextOfLatestToast());
        // This post has several attachments, so the download button opens a chooser, and picking
        // 课堂照片.zip views its address.
        blog.getView().findViewById(R.id.jj_blog_download).performClick();
        pick("课堂照片.zip");
        assertEquals("http://p1.example/files/photos.zip", viewed());

        // The second blog() call reuses the list opened above; post 关于习作评改的疑问 has comments closed,
        // so its input bar is gone.
        BlogDetailFragment closed = blog("关于习作评改的疑问");
        assertEquals(View.GONE, closed.getView().findViewById(R.id.jj_blog_input).getVisibility());
    }

    @Test
    public void aCommentTappedWhileCommentsAreClosedStartsNoReply() throws Exception {
        synchronized (server.state()) {
            // Post 801's first comment is added to closed post 803, so the closed post has a row
            // to tap.
            kept("blogs", "logId", 803).getAsJsonArray("comments")
                    .add(kept("blogs", "logId", 801).getAsJsonArray("comments").get(0));
        }
        BlogDetailFragment closed = blog("关于习作评改的疑问");
        idleUntil(() -> data(closed.commentList).getCount() == 1);
        clickRow(closed.commentList.getRefreshableView(), "很受启发。");
        // Tapping the comment must leave the input bar GONE, so no reply is started.
        assertEquals(View.GONE, closed.getView().findViewById(R.id.jj_blog_input).getVisibility());
    }
}
