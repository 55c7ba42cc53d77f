/*
 * Exercises the video screens reached from the grid's 视频课堂 entry. It covers list paging by pull-up
 * and what the list does when a page fails or comes back empty. It also covers the detail screen's
 * comments and attachment downloads, and the sizing of the embedded player. fakeServer and
 * restoreServer bracket the requests that should fail or get a chosen body.
 */
package cn.torsalio.teacher.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.response.model.VideoCommentListResponseModel.CommentItem;
import cn.torsalio.teacher.api.response.model.VideoContentResponseModel;
import cn.torsalio.teacher.api.response.model.VideoListResponseModel.VideoItem;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

/** Videos: VideoListFragment and VideoDetailFragment. */
public class VideoTest extends HomeTest {

    /**
     * Set by the first open so that video() can tap a second video from the same list.
     */
    private VideoListFragment videos;

    @Test
    public void pullUpLoadsTheNextPageUntilThereIsNoMore() throws Exception {
        videos = open("视频课堂");
        // The first page holds 20 of the 24 videos; the second brings 4 more, ending with 微课第1讲 at
        // index 23.
        idleUntil(() -> data(videos.listView).getCount() == 20);
        pull(videos.listView, true);
        idleUntil(() -> data(videos.listView).getCount() == 24);
        assertEquals("微课第1讲", ((VideoItem) data(videos.listView).getItem(23)).title);
        idleUntil(() -> !videos.listView.isRefreshing());
        ShadowToast.reset();
        pull(videos.listView, true);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(videos.getString(R.string.jj10_error_more), ShadowToast.getTextOfLatestToast());
        // A pull-up past the end adds nothing and leaves page at 2, the last page loaded.
        assertEquals(24, data(videos.listView).getCount());
        assertEquals(2, videos.page);
    }

    @Test
    public void aFailedOrEmptyNextPageKeepsTheListAndAFailedOneIsAskedForAgain() throws Exception {
        videos = open("视频课堂");
        idleUntil(() -> data(videos.listView).getCount() == 20);
        // The next page's request gets a 500; the list keeps its 20 rows, and the following
        // pull-up asks again and brings the 4 rows.
        fakeServer(500);
        pull(videos.listView, true);
        idleUntil(() -> !videos.listView.isRefreshing());
        restoreServer();
        assertEquals(20, data(videos.listView).getCount());
        pull(videos.listView, true);
        idleUntil(() -> data(videos.listView).getCount() == 24);
        assertEquals("微课第1讲", ((VideoItem) data(videos.listView).getItem(23)).title);

        idleUntil(() -> !videos.listView.isRefreshing());
        // A pull-down reloads the first page, taking the list from 24 rows back to 20.
        pull(videos.listView, false);
        idleUntil(() -> data(videos.listView).getCount() == 20 && !videos.listView.isRefreshing());
        // The next page then comes back with a totalSize but no items, and the list keeps its 20
        // rows.
        fakeServer(200, "", "{\"code\":200,\"data\":{\"totalSize\":2}}");
        pull(videos.listView, true);
        idleUntil(() -> !videos.listView.isRefreshing());
        assertEquals(20, data(videos.listView).getCount());
    }

    /**
     * Opens the list only once per test, taps the video with this title, and waits for the
     * publisher text, which appears once the details have loaded.
     */
    private VideoDetailFragment video(String title) throws Exception {
        if (videos == null) {
            videos = open("视频课堂");
        }
        clickRow(videos.listView.getRefreshableView(), title);
        VideoDetailFragment video = next();
        idleUntil(() -> ((TextView) video.getView().findViewById(R.id.jj10_video_publisher)).length() > 0);
        return video;
    }

    @Test
    public void detailShowsTheVideoAndItsCommentsAndASentCommentAppears() throws Exception {
        VideoDetailFragment video = video("名师示范课：《草船借箭》");
        // This video has two comments; the publisher 项目办 and the figure 121 are on screen, and the
        // web view loads the player page for v501.mp4.
        idleUntil(() -> data(video.commentList).getCount() == 2);
        assertTrue(shows(video.getView(), "项目办") && shows(video.getView(), "121"));
        assertTrue(shadowOf(video.webView).getLastLoadData().data.contains("player.html?file=v501.mp4"));
        assertEquals("导入很精彩。", ((CommentItem) data(video.commentList).getItem(0)).content);

        video.inputEdit.setText("讲得真好");
        video.sendButton.performClick();
        // The sent comment is added at the top of the list and the input is cleared.
        idleUntil(() -> data(video.commentList).getCount() == 3);
        assertEquals("讲得真好", ((CommentItem) data(video.commentList).getItem(0)).content);
        assertEquals("", video.inputEdit.getText().toString());

        // Several attachments bring a chooser, and picking 教案.doc hands its address to the
        // download manager rather than to a view intent.
        video.getView().findViewById(R.id.jj_video_download).performClick();
        pick("教案.doc");
        assertEquals("http://p1.example/files/v501-plan.doc", lastDownload());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void thePlayerIsSizedInThePagesDensityIndependentPixels() throws Exception {
        VideoDetailFragment video = video("名师示范课：《草船借箭》");
        VideoContentResponseModel content = new VideoContentResponseModel();
        content.content = "<div><iframe src=\"http://p1.example/pages/player.html?file=v501.mp4&width=640&height=360&\"></iframe></div>";
        // Robolectric's WebView has no engine and keeps no frame: it gets the size a device would
        // lay it out at (320 x 200 dp) just before the content is shown.
        ReflectionHelpers.setField(video.webView, "mRight", 640);
        ReflectionHelpers.setField(video.webView, "mBottom", 400);
        // showVideo is called directly with content naming a 640 x 360 size, so only the view's
        // size decides the result.
        video.showVideo(content);
        assertTrue(shadowOf(video.webView).getLastLoadData().data.contains("width=320&height=200&"));
    }

    @Test
    public void emptyCommentIsRefusedOneAttachmentDownloadsAtOnceAndClosedCommentsHideTheInput() throws Exception {
        VideoDetailFragment video = video("微课第22讲");
        // Reset so the empty-content message read below comes from this send.
        ShadowToast.reset();
        video.sendButton.performClick();
        assertEquals(video.getString(R.string.jj10_sendblog_content_null), ShadowToast.getTextOfLatestToast());
        // With one attachment the download starts at once and no chooser popup appears.
        video.getView().findViewById(R.id.jj_video_download).performClick();
        assertEquals("http://p1.example/files/micro22.pdf", lastDownload());
        assertNull(shadowOf(app).getLatestPopupWindow());

        // Opened from the same list; this video has comments closed, so its input bar is GONE.
        VideoDetailFragment closed = video("专家讲座：课堂提问的艺术");
        assertEquals(View.GONE, closed.getView().findViewById(R.id.jj_video_input).getVisibility());
    }
}
