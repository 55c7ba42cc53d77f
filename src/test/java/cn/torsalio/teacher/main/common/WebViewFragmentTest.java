/*
 * Opens CommActivity with the html action and checks the WebViewFragment it shows: the title from
 * the extras, the URL it loads and the progress dialog shown during a page load.
 */
package cn.torsalio.teacher.main.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProgressDialog;

public class WebViewFragmentTest extends ServerTest {

    @Test
    public void htmlActionShowsTheTitleAndLoadsThePage() {
        Intent intent = new Intent(app, CommActivity.class);
        intent.setAction("com.chemi.common.CommFragmentActivityhtml");
        // Both extras are keyed by the fragment's class name, the title key with "title" appended.
        intent.putExtra(WebViewFragment.class.getName(), "http://p1.example/pages/guide.html");
        intent.putExtra(WebViewFragment.class.getName() + "title", "Training guide");
        CommActivity activity = Robolectric.buildActivity(CommActivity.class, intent).setup().get();
        assertEquals("Training guide", ((TextView) activity.findViewById(R.id.jj_title_center_text)).getText());
        WebView web = activity.findViewById(R.id.jj_web_view);
        assertEquals("http://p1.example/pages/guide.html", shadowOf(web).getLastLoadedUrl());

        // Robolectric's WebView has no engine: the page's start and end are reported as the engine would.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, "http://p1.example/pages/guide.html", null);
        // The progress dialog shows from the page's start until its end.
        assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
        client.onPageFinished(web, "http://p1.example/pages/guide.html");
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
    }
}
