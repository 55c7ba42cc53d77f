package cn.torsalio.teacher.main.home;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every navigation of the video page inside its WebView.
 */
final class VideoWebViewClient extends WebViewClient {
    final VideoDetailFragment fragment;

    VideoWebViewClient(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading in the same view keeps the video page's links out of an
        // outside browser.
        view.loadUrl(url);
        return true;
    }
}
