/*
 * Checks the learning tab's grid. For a paid class it shows the four entries the server sends,
 * each with its name and icon, and each opens its own screen. For an unpaid class a tap only shows
 * the fee message.
 */
package cn.torsalio.teacher.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torsalio.teacher.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LearningIconFragmentTest extends HomeTest {

    @Test
    public void gridShowsTheServersEntriesAndEachOpensItsScreen() throws Exception {
        AbsListView grid = (AbsListView) learningTab(true).getView().findViewById(R.id.jj_learning_gridview);
        // The three arrays pair by index: position i holds the name, icon resource and screen
        // class expected for grid cell i.
        String[] names = {"研修博客", "成绩单", "学习统计", "视频课堂"};
        int[] icons = {R.mipmap.jj_learning_blog, R.mipmap.jj_learning_score, R.mipmap.jj_learning_statistics,
                R.mipmap.jj_learning_video};
        Class<?>[] screens = {BlogListFragment.class, SchoolReportFragment.class, LearningStatisticsFragment.class,
                VideoListFragment.class};
        assertEquals(4, grid.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) grid.getChildAt(i).findViewById(R.id.jj_learning_icon_name)).getText().toString());
            ImageView icon = (ImageView) grid.getChildAt(i).findViewById(R.id.jj_learning_icon);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            // Each tap starts one screen and startNext takes it, so cells are checked strictly one
            // after another.
            clickRow(grid, names[i]);
            assertTrue(screens[i].isInstance(screenOf(startNext())));
        }
    }

    @Test
    public void unpaidClassShowsTheFeeMessageAndOpensNothing() throws Exception {
        AbsListView grid = (AbsListView) learningTab(false).getView().findViewById(R.id.jj_learning_gridview);
        Thread.sleep(2600); // the main screen showed the same message at its start; it is held back while shown
        // Cleared after the wait, so the toast read below comes only from the tap.
        ShadowToast.reset();
        clickRow(grid, "研修博客");
        assertEquals("本班培训费尚未缴纳，请先缴费后再学习。", ShadowToast.getTextOfLatestToast());
        // For the unpaid class no screen is started at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
