/*
 * Fragment that shows a web page inside a PageLayout frame with a title and a back icon. onCreate
 * reads the URL and title from the arguments, and onCreateView wraps the fragment layout and sets
 * up the WebView. onActivityCreated then sets the title and loads the URL, so the WebView exists
 * before any page is loaded.
 */
package cn.torsalio.teacher.main.common;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.ui.base.BaseFragment;

/**
 * Hosts a WebView inside a PageLayout title frame; the page URL and title come from the arguments.
 */
public class WebViewFragment extends BaseFragment {

    /**
     * Argument keys built from the class name; the title key adds a suffix so the two keys differ.
     */
    private static final String KEY_URL = WebViewFragment.class.getName();
    private static final String KEY_TITLE = WebViewFragment.class.getName() + "title";

    private WebView webView;
    private PageLayout pageLayout;

    private String url;
    private String title;

    /**
     * Sets no arguments, so url and title stay null until a caller supplies a Bundle with the two
     * keys.
     */
    public static WebViewFragment newInstance() {
        return new WebViewFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            url = getArguments().getString(KEY_URL);
            title = getArguments().getString(KEY_TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment's own layout is placed in the PageLayout content area, and the frame's root
        // is what the fragment returns as its view.
        pageLayout = PageLayout.create(baseActivity, inflater, container);
        View rootView = inflater.inflate(R.layout.jj_webview_fragment, container, false);
        pageLayout.setContent(rootView);
        initWebView(rootView);
        return pageLayout.getRootView();
    }

    private void initWebView(View view) {
        webView = (WebView)view.findViewById(R.id.jj_web_view);
        setupWebView();
    }

    @Override
    public void onActivityCreated(Bundle args) {
        super.onActivityCreated(args);
        pageLayout.setTitleCenterText(title, null);
        // No listener is given, so the left icon finishes the host activity.
        pageLayout.showLeftIcon();
        webView.loadUrl(url);
    }

    private void setupWebView() {
        configureSettings(webView.getSettings());
        webView.setWebViewClient(new FragmentWebViewClient(this));
    }

    private void configureSettings(WebSettings webSettings) {
        if(webSettings != null) {
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setJavaScriptEnabled(true);
            // TEXT_AUTOSIZING is applied only from KitKat on.
            boolean isAtLeastKitKat = android.os.Build.VERSION.SDK_INT  >= Build.VERSION_CODES.KITKAT;
            if (isAtLeastKitKat) {
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            }
            webSettings.setDomStorageEnabled(true);

            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setLightTouchEnabled(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setSavePassword(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            // The cache limit is 1024*1024*8 = 8,388,608 bytes (8 MiB), stored under the app's
            // cache directory.
            webSettings.setAppCacheMaxSize(1024*1024*8);
            webSettings.setAppCachePath(baseActivity.getCacheDir().getAbsolutePath());
            webSettings.setAllowFileAccess(true);
            webSettings.setAppCacheEnabled(true);
        }
    }

}
