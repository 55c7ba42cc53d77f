/*
 * Checks the app's start path end to end against the server that ServerTest starts. The test
 * launches the welcome activity and waits for it to request the next screen. It then starts that
 * screen the way the system would, prints what it reached and draws the window into a PNG. Only
 * after the screenshot is saved does it assert the application class and the login fragment, so
 * the picture exists even when an assertion fails.
 */
package cn.torsalio.teacher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.torsalio.teacher.main.project.LoginFragment;
import cn.torsalio.teacher.main.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: the platform server's stand-in, then the launcher activity in its host. After the
 * 3 s splash it prints the screen it reached and saves a screenshot as target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends ServerTest {

    @Test
    public void startReachesTheLoginScreen() throws Exception {
        // setup runs the activity through create, start and resume, so the welcome screen's own
        // timing begins here.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Peeking leaves the queued intent in place, so startNext can take it on the next line.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity activity = startNext();
        Fragment screen = screenOf(activity);
        System.out.println("Start reached: " + activity.getClass().getSimpleName() + " showing "
                + screen.getClass().getSimpleName() + " (application " + app.getClass().getSimpleName() + ")");

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; the window must have been laid out for
        // this size to be nonzero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target folder must exist there or
        // the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Confirms that the manifest's application class was the one created.
        assertTrue(app instanceof TeacherAppLication);
        assertTrue(screen instanceof LoginFragment);
    }
}
