/*
 * Tests of the About screens. One opens the About screen from the "my" tab, goes on to the app
 * information screen and goes back. The other checks that a recreated common activity still holds
 * exactly one fragment.
 */
package cn.torsalio.teacher.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.main.common.CommActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutFragmentTest extends MyTabTest {

    @Test
    public void aboutOpensTheAboutInfoAndGoesBack() throws Exception {
        Activity about = open(myTab(1, 11), R.id.jj_setting_about);
        assertTrue(screenOf(about) instanceof AboutFragment);
        assertEquals("About", text(about, R.id.jj_title_center_text));
        Activity info = open(about.getWindow().getDecorView(), R.id.jj_about_usermsg);
        assertTrue(screenOf(info) instanceof AboutInfoFragment);
        assertEquals("App information", text(info, R.id.jj_title_center_text));
        // The about text is the first child of the first view inside the root content container.
        ViewGroup page = (ViewGroup) ((ViewGroup) info.findViewById(R.id.jj_root_content)).getChildAt(0);
        assertEquals(info.getString(R.string.lbl_about_text), ((TextView) page.getChildAt(0)).getText().toString());
        // The back icon of the About screen finishes only that screen.
        View back = about.findViewById(R.id.jj_title_left_icon);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void aRecreatedScreenHoldsItsOneFragment() {
        // The action ends in "about", which picks the About screen inside CommActivity.
        Intent intent = new Intent(app, CommActivity.class).setAction("com.chemi.common.CommFragmentActivityabout");
        CommActivity about = Robolectric.buildActivity(CommActivity.class, intent).setup().recreate().get();
        // A recreated screen must not add a second fragment, so the content container keeps
        // exactly one child.
        assertEquals(1, ((ViewGroup) about.findViewById(android.R.id.content)).getChildCount());
        assertTrue(screenOf(about) instanceof AboutFragment);
    }
}
