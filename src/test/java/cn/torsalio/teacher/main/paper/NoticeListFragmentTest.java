/*
 * Tests of the notice list and the notice detail against the test server. They cover paging,
 * classification, read marking and attachments. openList signs in to a paid class and opens the
 * list screen. listOf waits until the first page has filled the adapter. noticeOnServer reads a
 * notice field straight from the server state. openNotice taps a row and waits until the detail
 * shows that title. Pulling up loads the next page, and pulling down loads the first page again.
 */
package cn.torsalio.teacher.main.paper;

import static cn.torsalio.teacher.main.paper.Screens.row;
import static cn.torsalio.teacher.main.paper.Screens.startNextScreen;
import static cn.torsalio.teacher.main.paper.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.ServerTest;
import cn.torsalio.teacher.api.response.model.NoticeListResponseModel;
import cn.torsalio.teacher.main.MainTabActivity;
import cn.torsalio.teacher.main.common.CommActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class NoticeListFragmentTest extends ServerTest {

    private NoticeListFragment listOf(ActivityController<CommActivity> screen) {
        NoticeListFragment list = screenOf(screen.get());
        // The list loads asynchronously, so callers may only count rows once the adapter has
        // content.
        idleUntil(() -> list.adapter.getCount() > 0);
        return list;
    }

    private NoticeListFragment openList() throws Exception {
        server.markClassPaid(11);
        signIn(1, 11);
        CommActivity.openNoticeList(app);
        return listOf(startNextScreen());
    }

    private String noticeOnServer(long id, String field) {
        // The server state is shared with the request handling, so it is read under its own lock.
        synchronized (server.state()) {
            for (JsonElement e : server.state().getAsJsonArray("notices")) {
                JsonObject notice = e.getAsJsonObject();
                if (notice.get("noticeId").getAsLong() == id) {
                    // toString gives the field as JSON text: a string comes quoted and an array
                    // comes as its list. A test can therefore check an array such as readBy with
                    // contains.
                    return notice.get(field).toString();
                }
            }
        }
        throw new AssertionError("no notice " + id);
    }

    private NoticeDetailFragment openNotice(NoticeListFragment list, String title) {
        row(list.listView, R.id.jj10_notice, title).performClick();
        NoticeDetailFragment detail = screenOf(startNextScreen().get());
        idleUntil(() -> text(detail.getView(), R.id.jj_notice_title).equals(title));
        return detail;
    }

    @Test
    public void anEmptyLaterPageKeepsTheNoticesShown() throws Exception {
        NoticeListFragment list = openList();
        assertEquals(20, list.adapter.getCount());
        // A later page with no items must leave the 20 notices already shown in place, not clear
        // the list.
        fakeServer(200, "", "{\"code\":200,\"data\":{\"totalSize\":2,\"noticeList\":[]}}");
        pull(list.listView, true);
        idleUntil(() -> !list.listView.isRefreshing());
        assertEquals(20, list.adapter.getCount());
    }

    @Test
    public void noticesAreListedByClassificationPagedAndReadThroughTheDetail() throws Exception {
        server.markClassPaid(11);
        signIn(1, 11);
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        main.get().findViewById(R.id.jj_main_tab_guide_layout).performClick();
        View tab = main.get().findViewById(R.id.jj_main_Content_fragment);
        idleUntil(() -> text(tab, R.id.jj_guide_notice_num_double).equals("23"));
        tab.findViewById(R.id.jj_guide_notice).performClick();
        ActivityController<CommActivity> screen = startNextScreen();
        NoticeListFragment list = listOf(screen);
        assertEquals(app.getString(R.string.jj10_notice_all), text(list.page.getRootView(), R.id.jj_title_center_text));
        assertEquals(20, list.adapter.getCount());
        // The unread marker is only visible on unread rows, so the row for "请及时完成研修作业" shows it
        // and "项目开班典礼回顾" hides it.
        assertEquals(View.VISIBLE, row(list.listView, R.id.jj10_notice, "请及时完成研修作业").findViewById(R.id.jj_notice_unread).getVisibility());
        assertEquals(View.GONE, row(list.listView, R.id.jj10_notice, "项目开班典礼回顾").findViewById(R.id.jj_notice_unread).getVisibility());

        NoticeDetailFragment detail = openNotice(list, "请及时完成研修作业");
        assertEquals("王辅导", text(detail.getView(), R.id.jj_notice_sender));
        assertEquals("13", text(detail.getView(), R.id.jj_notice_look));
        assertEquals("作业截止日期为4月30日。", text(detail.getView(), R.id.jj_notice_info).trim());
        // Opening the detail reports the read to the server, which adds user 1001 to the readBy
        // list of notice 602.
        idleUntil(() -> noticeOnServer(602, "readBy").contains("1001"));
        detail.getView().findViewById(R.id.jj_notice_download).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // A notice with one attachment opens its address directly with ACTION_VIEW, without a
        // menu.
        assertEquals("http://p1.example/files/homework-notice.doc", opened.getDataString());
        detail.getActivity().finish();
        // Keeps the row object so the wait below can tell that the list reloaded. A reload
        // replaces the object even at the same position.
        Object shown = list.adapter.getItem(1);
        screen.pause().resume();
        idleUntil(() -> list.adapter.getCount() == 20 && list.adapter.getItem(1) != shown);
        assertFalse(((NoticeListResponseModel.NoticeItem) list.adapter.getItem(1)).unread);
        // Resuming the main tabs refreshes the guide counts. The notice just read lowers the
        // unread count from 23 to 22.
        main.pause().resume();
        idleUntil(() -> text(tab, R.id.jj_guide_notice_num_double).equals("22"));

        list.page.getTitleCenterText().performClick();
        // Menu entry 2 switches the classification to class notices. The list reloads until its
        // first item is notice 631 and the title reads 班级通知.
        pickMenuEntry(2);
        idleUntil(() -> list.adapter.getCount() == 20
                && ((NoticeListResponseModel.NoticeItem) list.adapter.getItem(0)).noticeId == 631);
        assertEquals("班级通知", text(list.page.getRootView(), R.id.jj_title_center_text));
        pull(list.listView, true);
        // This classification holds 21 notices. The second page therefore adds one row, and
        // hasMore turns false.
        idleUntil(() -> list.adapter.getCount() == 21);
        assertFalse(list.hasMore);
    }

    @Test
    public void severalAttachmentsAreOfferedInAMenuAndNoneHidesTheEntry() throws Exception {
        NoticeListFragment list = openList();
        NoticeDetailFragment detail = openNotice(list, "关于开展第二阶段研修的通知");
        detail.getView().findViewById(R.id.jj_notice_download).performClick();
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        pickMenuEntry(1);
        assertEquals("http://p1.example/files/students.pdf", shadowOf(app).getNextStartedActivity().getDataString());
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
        NoticeDetailFragment plain = openNotice(list, "项目开班典礼回顾");
        assertEquals(View.GONE, plain.getView().findViewById(R.id.jj_notice_download_frame).getVisibility());
    }

    @Test
    public void pullingPastTheLastPageSaysSoAndPullingDownStartsAgain() throws Exception {
        NoticeListFragment list = openList();
        pull(list.listView, true);
        // The full list holds 24 notices: a page of 20, then 4 more.
        idleUntil(() -> list.adapter.getCount() == 24);
        pull(list.listView, true);
        // With nothing left, a further pull makes no request and shows the "no more" toast.
        assertEquals(app.getString(R.string.jj10_error_more), ShadowToast.getTextOfLatestToast());
        // Lets the delayed task that ends the refreshing state run, before the test checks that
        // the state has ended.
        Screens.wait(200);
        assertFalse(list.listView.isRefreshing());
        pull(list.listView, false);
        // Pulling down reloads only the first page, 20 rows, and makes more pages available again.
        idleUntil(() -> list.adapter.getCount() == 20);
        assertTrue(list.hasMore);
    }
}
