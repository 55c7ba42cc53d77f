/*
 * Chrome client that shows a page's full-screen view by swapping it into the activity's root
 * layout in place of the WebView. The view on screen and its callback are kept in the activity's
 * customView and customViewCallback fields.
 */
package cn.torsalio.teacher.main.common;

import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.RelativeLayout;

import cn.torsalio.teacher.R;

public class CustomViewChromeClient extends WebChromeClient{
    final VideoHtmlActivity activity;

    public CustomViewChromeClient(VideoHtmlActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Only one custom view is shown at a time; a second request is turned down by reporting it
        // hidden at once.
        if (activity.customView != null) {
            callback.onCustomViewHidden();
            return;
        } else {
            activity.rootLayout.removeView(activity.webView);
            activity.rootLayout.addView(view);
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            view.setBackgroundResource(R.color.jj_000000_color);
            activity.customView = view;
            activity.customViewCallback = callback;
        }
    }

    @Override
    public void onHideCustomView() {
        if (activity.customView == null) {
            return;
        }
        activity.rootLayout.removeView(activity.customView);
        // Clearing the field before the callback runs lets a later onShowCustomView call be
        // accepted again.
        activity.customView = null;
        activity.customViewCallback.onCustomViewHidden();
    }
}
