/*
 * A WebViewClient tied to one WebViewFragment, which it asks to show and hide its progress dialog.
 */
package cn.torsalio.teacher.main.common;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.torsalio.teacher.R;

/**
 * Keeps every navigation inside the fragment's WebView and shows a progress dialog while each page
 * loads.
 */
final class FragmentWebViewClient extends WebViewClient {
    final WebViewFragment fragment;

    FragmentWebViewClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL into this same view and returning true keeps the link from being handed
        // to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Paired with dismissProgress in onPageFinished, so each page start shows the dialog and
        // each finish hides it.
        fragment.showProgress(R.string.jj10_note, R.string.jj10_loading);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.dismissProgress();
    }
}
