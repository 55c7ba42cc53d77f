/*
 * Web client for the video page that keeps every link inside the same WebView and shows the
 * activity's progress indicator while each page loads.
 */
package cn.torsalio.teacher.main.common;

import android.graphics.Bitmap;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.torsalio.teacher.R;

final class PageWebViewClient extends WebViewClient {
    final VideoHtmlActivity activity;

    PageWebViewClient(VideoHtmlActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading tells the WebView that the app handled the URL, so no
        // outside app is launched.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.showProgress(R.string.jj10_note, R.string.jj10_loading);
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        CookieManager.getInstance().getCookie(url);
        super.onPageFinished(view, url);
        // Pairs with the showProgress call in onPageStarted.
        activity.dismissProgress();
    }
}
