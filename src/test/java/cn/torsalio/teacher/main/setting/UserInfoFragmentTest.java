/*
 * Exercises the profile screen in read-only and edit modes against the test server. It loads the
 * profile, picks a title on a second screen and hands that result back by hand. It saves edits,
 * checks that the server stored them and that the settings tab shows them after a resume. It also
 * checks that invalid fields are marked without a request being sent, and that a reply with no
 * user still closes the progress dialog.
 */
package cn.torsalio.teacher.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.main.common.CommActivity;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

public class UserInfoFragmentTest extends MyTabTest {

    /** Opens the profile from the settings' action icon (edit mode) and waits until it is filled. */
    private Activity editProfile() throws Exception {
        Activity info = open(myTab(1, 11), R.id.jj_title_right_icon);
        // The work field is filled only once the profile reply has arrived, so its value shows
        // that loading has finished.
        idleUntil(() -> "实验小学".equals(text(info, R.id.jj_userinfo_work)));
        return info;
    }

    @Test
    public void anAnswerWithoutTheUserClosesTheProgress() throws Exception {
        signIn(1, 11);
        // The faked server answers with code 200 but carries no user data.
        fakeServer(200, "", "{\"code\":200}");
        CommActivity.openUserInfo(app, false, null);
        startNext();
        // The dialog is shown while the request is running; the test then waits for it to close
        // even though the answer was unusable.
        assertNotNull(ShadowProgressDialog.getLatestDialog());
        idleUntil(() -> !ShadowProgressDialog.getLatestDialog().isShowing());
    }

    @Test
    public void editedProfileIsKeptByTheServerAndShownInSettings() throws Exception {
        Activity info = editProfile();
        // In edit mode the title button reads Save, not Edit.
        assertEquals("Save", text(info, R.id.jj_title_right_text));
        assertEquals("小学一级教师", text(info, R.id.jj_userinfo_title));
        type(info, R.id.jj_userinfo_name, "李华");
        type(info, R.id.jj_userinfo_work, "第二中学");
        type(info, R.id.jj_userinfo_email, "lihua@school.example");

        info.findViewById(R.id.jj_userinfo_title).performClick();
        // Keeps the request intent so that the picker's result can be handed back to the profile
        // screen later, because Robolectric does not return activity results by itself.
        Intent request = shadowOf(info).peekNextStartedActivityForResult().intent;
        Activity titles = startNext();
        ListView list = ((PullToRefreshListView) titles.findViewById(R.id.jj_title_list)).getRefreshableView();
        // Waits until the title list has been loaded from the server before choosing from it.
        idleUntil(() -> list.getAdapter().getCount() > 4);
        shadowOf(list).clickFirstItemContainingText("小学高级教师");
        // Choosing a title finishes the picker at once.
        assertTrue(titles.isFinishing());
        // Delivers the picker's result code and intent back to the profile screen, as the system
        // would.
        shadowOf(info).receiveResult(request, shadowOf(titles).getResultCode(), shadowOf(titles).getResultIntent());
        assertEquals("小学高级教师", text(info, R.id.jj_userinfo_title));

        info.findViewById(R.id.jj_title_right_text).performClick();
        // The button goes back to Edit only after the server has confirmed the save.
        idleUntil(() -> "Edit".equals(text(info, R.id.jj_title_right_text)));
        assertEquals("Profile saved", ShadowToast.getTextOfLatestToast());
        JsonObject kept = teacher();
        assertEquals("李华", kept.get("name").getAsString());
        assertEquals("第二中学", kept.get("company").getAsString());
        assertEquals("lihua@school.example", kept.get("email").getAsString());
        // The title is sent as its id, so the server stores the id of the chosen title.
        assertEquals(3, kept.get("titleId").getAsInt());
        // After saving, the fields are locked again.
        assertFalse(info.findViewById(R.id.jj_userinfo_name).isEnabled());

        // A resume makes the settings tab reload the profile, so the new name appears there.
        main.pause().resume();
        idleUntil(() -> "李华".equals(text(main.get(), R.id.jj_setting_name)));
    }

    @Test
    public void infoRowShowsTheProfileReadOnly() throws Exception {
        Activity info = open(myTab(1, 11), R.id.jj_setting_info);
        idleUntil(() -> "张明".equals(text(info, R.id.jj_userinfo_name)));
        assertEquals("Edit", text(info, R.id.jj_title_right_text));
        assertEquals("zhangming@school.example", text(info, R.id.jj_userinfo_email));
        assertEquals("小学一级教师", text(info, R.id.jj_userinfo_title));
        // The read-only mode opened from the info row disables the fields, and a click on the
        // title starts no picker.
        assertFalse(info.findViewById(R.id.jj_userinfo_name).isEnabled());
        info.findViewById(R.id.jj_userinfo_title).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void emptyFieldOrInvalidEmailIsMarkedAndNothingIsSent() throws Exception {
        Activity info = editProfile();
        int[] fields = {R.id.jj_userinfo_name, R.id.jj_userinfo_work, R.id.jj_userinfo_email};
        String[] values = {"", "", "not-an-e-mail"};
        // Each pass breaks exactly one field, clicks Save, expects that field's row to be
        // animated, then puts the old value back, so every check sees only one invalid field.
        for (int i = 0; i < fields.length; i++) {
            View row = (View) info.findViewById(fields[i]).getParent();
            String before = text(info, fields[i]);
            type(info, fields[i], values[i]);
            info.findViewById(R.id.jj_title_right_text).performClick();
            assertNotNull(row.getAnimation());
            row.clearAnimation();
            type(info, fields[i], before);
        }
        // No progress dialog is showing and the button still reads Save, so no save request was
        // started.
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        assertEquals("Save", text(info, R.id.jj_title_right_text));
        assertEquals("张明", teacher().get("name").getAsString());
    }
}
