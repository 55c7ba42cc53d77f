/*
 * Lets the embedded player go full screen inside the fragment. When the page asks for a custom
 * view, the WebView is swapped out of the fragment's root container for that view, and the view
 * and its callback are kept on the fragment. Hiding removes the view and notifies the kept
 * callback. The fragment routes Back presses to onHideCustomView while a custom view is shown.
 */
package cn.torsalio.teacher.main.home;

import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.torsalio.teacher.R;

public class VideoChromeClient extends WebChromeClient {
    final VideoDetailFragment fragment;

    public VideoChromeClient(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (fragment.customView != null) {
            // Only one custom view is shown at a time; a second request is declined at once by
            // reporting it as hidden.
            callback.onCustomViewHidden();
        } else {
            fragment.webContainer.removeView(fragment.webView);
            fragment.webContainer.addView(view);
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            view.setBackgroundResource(R.color.jj_000000_color);
            fragment.customView = view;
            fragment.customViewCallback = callback;
        }
    }

    @Override
    public void onHideCustomView() {
        if (fragment.customView != null) {
            fragment.webContainer.removeView(fragment.customView);
            fragment.customView = null;
            fragment.customViewCallback.onCustomViewHidden();
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        // An empty full-size frame serves as the loading view, so nothing is drawn over the video
        // while it buffers.
        FrameLayout view = new FrameLayout(fragment.baseActivity);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return view;
    }
}
