/*
 * Checks that the settings tab shows the teacher's name, phone and downloaded head image, and that
 * its cache row empties the image cache and resets the size label. Before each test the
 * image-loader singletons are reset, so every test builds its loader afresh.
 */
package cn.torsalio.teacher.main.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.image.ImageLoaderManager;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

public class SettingFragmentTest extends MyTabTest {

    /** The image loader is a singleton bound to the cache folder of the test that made it first. */
    @Before
    public void freshImageLoader() throws Exception {
        // Clears the private static instance through reflection, so the next call builds a new
        // ImageLoaderManager.
        Field instance = ImageLoaderManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The loader can be initialised again only after destroy.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    @Test
    public void showsTheTeacherAndClearsTheImageCache() throws Exception {
        View tab = myTab(1, 11);
        assertEquals("张明", text(tab, R.id.jj_setting_name));
        assertEquals("13800001001", text(tab, R.id.jj_setting_phone));
        ImageView head = tab.findViewById(R.id.jj_setting_head);
        // The placeholder head icon is replaced only when a downloaded image arrives.
        idleUntil(() -> shadowOf(head.getDrawable()).getCreatedFromResId() != R.mipmap.jj_head_icon);
        // Waits until the disk cache holds bytes, so that clearing it can be seen.
        idleUntil(() -> ImageLoaderManager.getCacheSize(app) > 0);

        // Pausing and resuming makes the tab show the cache size again, now that the cache is no
        // longer empty.
        main.pause().resume();
        idleUntil(() -> !"0B".equals(text(tab, R.id.jj_setting_cache_size)));
        tab.findViewById(R.id.jj_setting_cache).performClick();
        // Moves the main looper's clock on by 500 ms, so that delayed work posted by the click can
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast());
        // The label and the actual size on disk must both read zero.
        assertEquals("0B", text(tab, R.id.jj_setting_cache_size));
        assertEquals(0, ImageLoaderManager.getCacheSize(app));
    }
}
