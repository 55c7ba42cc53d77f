/*
 * Builds a page frame from a root layout that holds a title bar and a content area. It gives
 * callers methods to place content and to show, label and wire each title item. Callers get it
 * through create(), which inflates everything at once, then pass the page view to setContent and
 * add getRootView to their view tree. clearTitleBar hides all six text and icon items, and each
 * set or show method makes its own item visible again. A left icon with no listener falls back to
 * finishing the host activity.
 */
package cn.torsalio.teacher.main.common;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.ui.base.BaseActivity;

/**
 * 管理页面的TitleBar
 */
public class PageLayout {
    /**
     * Host activity, or null when the context passed in was not a BaseActivity; BaseFinishListener
     * checks for null.
     */
    BaseActivity activity;

    private ViewGroup rootView;

    private ViewGroup rootCoverContent;
    private ViewGroup rootContent;

    private View errorPageMsg;
    private View errorPage;

    private TextView errorMsg;
    private View titleLayout;

    private TextView titleCenterText;
    private ImageView titleCenterIcon;

    private ImageView titleRightIcon;
    private TextView titleRightText;
    private TextView titleLeftText;

    private ImageView titleLeftIcon;
    private View titleRight;
    /**
     * Default handler for the left icon. It is public, so a replacement assigned before a later
     * showLeftIcon call is the one that gets bound.
     */
    public View.OnClickListener backClickListener = new BaseFinishListener(this);

    private PageLayout(Context context, LayoutInflater layoutInflater, ViewGroup container) {
        try{
            // A failed cast is caught, which leaves activity null instead of stopping
            // construction.
            activity = (BaseActivity)context;
        }catch(Exception e)
        {
            Log.d("yh","");
        }

        initRoot(layoutInflater, container);
    }

    public static PageLayout create(Context context, LayoutInflater layoutInflater, ViewGroup container) {
        return new PageLayout(context, layoutInflater, container);
    }

    private void initRoot(LayoutInflater inflater, ViewGroup container) {
        // Inflated without being attached to the container. The match-parent RelativeLayout params
        // set next replace whatever params the container produced.
        rootView = (ViewGroup) inflater.inflate(R.layout.jj_root_view, container, false);

        rootView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        rootCoverContent = (ViewGroup) rootView.findViewById(R.id.jj_root_corver_content);
        rootContent = (ViewGroup) rootView.findViewById(R.id.jj_root_content);

        // errorPage and errorPageMsg are two separate inflations of the same layout; errorMsg
        // points into the second one only.
        errorPage = inflater.inflate(R.layout.jj_error_page, container,
                false);
        errorPageMsg = inflater.inflate(R.layout.jj_error_page, container,
                false);
        errorMsg = (TextView) errorPageMsg.findViewById(R.id.jj_error_msg);


        // Title views are looked up in rootView, so the root layout must contain every title id.
        bindTitleViews(rootView);
    }

    private void bindTitleViews(View root) {
        titleLayout = root.findViewById(R.id.jj_title_layout);
        titleCenterText = (TextView) root.findViewById(R.id.jj_title_center_text);
        titleCenterIcon = (ImageView) root.findViewById(R.id.jj_title_center_icon);
        titleRightIcon = (ImageView) root.findViewById(R.id.jj_title_right_icon);
        titleRightText = (TextView) root.findViewById(R.id.jj_title_right_text);
        titleLeftText = (TextView) root.findViewById(R.id.jj_title_left_text);
        titleLeftIcon = (ImageView) root.findViewById(R.id.jj_title_left_icon);
        titleRight = root.findViewById(R.id.jj_title_right);
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    public View getTitleCenterText() {
        return titleCenterText;
    }

    public View getTitleCenterIcon() {
        return titleCenterIcon;
    }

    /**
     * Replaces any earlier content, so the content area holds one child at a time.
     */
    public void setContent(View contentView) {
        rootContent.removeAllViews();
        rootContent.addView(contentView);
    }

    /**
     * Shows the left icon bound to the default finish behavior.
     */
    public void showLeftIcon() {
        titleLeftIcon.setVisibility(View.VISIBLE);
        bindLeftClick(null);
    }
    public void showLeftIcon(View.OnClickListener onClickListener) {
        titleLeftIcon.setVisibility(View.VISIBLE);
        bindLeftClick(onClickListener);
    }

    /**
     * A null listener selects backClickListener, which finishes the host activity when there is
     * one.
     */
    private void bindLeftClick(View.OnClickListener onClickListener) {
        if (null != onClickListener) {
            titleLeftIcon.setOnClickListener(onClickListener);
        } else {
            titleLeftIcon.setOnClickListener(backClickListener);
        }
    }

    public void setTitleRightText(int resId, View.OnClickListener listener) {
        applyText(titleRightText, resId, listener);
    }

    public void setTitleCenterText(int resId, View.OnClickListener listener) {
        applyText(titleCenterText, resId, listener);
    }

    public void setTitleCenterText(String text, View.OnClickListener listener) {
        applyText(titleCenterText, text, listener);
    }

    public void setTitleLeftText(int resId, View.OnClickListener listener) {
        applyText(titleLeftText, resId, listener);
    }

    public void setTitleRightIcon(int resId, View.OnClickListener listener) {
        applyIcon(titleRightIcon, resId, listener);
    }

    public void setTitleCenterIcon(int resId, View.OnClickListener listener) {
        applyIcon(titleCenterIcon, resId, listener);
    }

    /**
     * A null listener removes whatever handler an earlier call attached to the same item.
     */
    private void applyText(TextView textView, int resId, View.OnClickListener listener) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(resId);
        if(listener != null) {
            textView.setOnClickListener(listener);
        } else {
            textView.setOnClickListener(null);
        }
    }

    /**
     * Same as the resource version, for text the caller already has; a null text shows an empty
     * item.
     */
    private void applyText(TextView textView, String text, View.OnClickListener listener) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
        if(listener != null) {
            textView.setOnClickListener(listener);
        } else {
            textView.setOnClickListener(null);
        }
    }

    private void applyIcon(ImageView imageView, int resId, View.OnClickListener listener) {
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(resId);
        if(listener != null) {
            imageView.setOnClickListener(listener);
        } else {
            imageView.setOnClickListener(null);
        }
    }

    public View getTitleRight() {
        return titleRight;
    }

    public View getTitleBar() {
        return titleLayout;
    }

    /**
     * Hides every title item, so the caller sets only the ones it wants.
     */
    public void clearTitleBar() {
        titleLeftIcon.setVisibility(View.GONE);
        titleLeftText.setVisibility(View.GONE);
        titleCenterText.setVisibility(View.GONE);
        titleCenterIcon.setVisibility(View.GONE);
        titleRightText.setVisibility(View.GONE);
        titleRightIcon.setVisibility(View.GONE);
    }
}
