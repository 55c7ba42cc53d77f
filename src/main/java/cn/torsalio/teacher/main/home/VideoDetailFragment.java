/*
 * Shows one video's details: an embedded player in a WebView, a header with the description, view
 * count, author, date and attachments, a paged comment list and a reply input. onActivityCreated
 * starts loadVideo. Its callback fills the header and the player through showVideo and then calls
 * loadComments, whose callback merges pages through showComments. The listener and callback
 * classes read and write package-visible fields such as page, hasMore, commentList, inputEdit and
 * customView, so this state is shared among them. Each request reads video.videoId, so
 * setArguments must supply the video before the first request.
 */
package cn.torsalio.teacher.main.home;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.BaseRequestModel;
import cn.torsalio.teacher.api.request.model.SendVideoCommentRequestModel;
import cn.torsalio.teacher.api.request.model.VideoCommentListRequestModel;
import cn.torsalio.teacher.api.request.model.VideoContentRequestModel;
import cn.torsalio.teacher.api.response.model.VideoCommentListResponseModel;
import cn.torsalio.teacher.api.response.model.VideoContentResponseModel;
import cn.torsalio.teacher.api.response.model.VideoListResponseModel;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.main.common.PageLayout;
import cn.torsalio.teacher.main.common.PopupMenuHelper;
import cn.torsalio.teacher.network.ApiClient;
import cn.torsalio.teacher.ui.base.BaseFragment;
import cn.torsalio.teacher.util.AppUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// 视频详情：网页中播放视频，下方为评论列表
public class VideoDetailFragment extends BaseFragment {
    /**
     * The key is derived from the class name so that createArguments and setArguments use the same
     * one.
     */
    private static final String TAG_VIDEO = VideoDetailFragment.class.getName();
    private PageLayout actionBarHelper;
    /**
     * Kept so that onBackPressedInFragment leaves full screen through the same client the WebView
     * uses.
     */
    private VideoChromeClient chromeClient;

    WebView webView;
    EditText inputEdit;
    TextView sendButton;
    PullToRefreshListView commentList;
    private ViewGroup headerView;
    private CommentAdapter commentAdapter;
    private TextView infoView;
    private TextView readTimeView;
    private TextView publisherView;
    private TextView publishTimeView;
    private View downloadFrame;
    private View downloadLine;
    private View downloadButton;
    private View inputLayout;
    private PowerManager.WakeLock wakeLock;
    RelativeLayout webContainer;
    /**
     * Assigned only in setArguments, and dereferenced by loadVideo, loadComments and sendComment,
     * so arguments must be supplied before the fragment loads.
     */
    private VideoListResponseModel.VideoItem video;
    /**
     * Non-null while the player is full screen; VideoChromeClient sets and clears it, and
     * onBackPressedInFragment checks it.
     */
    View customView = null;
    /**
     * The page's callback for the current full-screen view; VideoChromeClient notifies it when
     * full screen is left.
     */
    WebChromeClient.CustomViewCallback customViewCallback = null;
    /**
     * One-based comment page. A pull-up increments it and a failed later page decrements it;
     * resetPaging and SendCommentCallback set it back to 1.
     */
    int page = 1;
    /**
     * True while the last loaded page is below the server's total page count; showComments sets
     * it, and a pull-up loads nothing when it is false.
     */
    boolean hasMore;
    private View.OnClickListener sendClickListener = new SendClickListener(this);

    public static VideoDetailFragment newInstance() {
        return new VideoDetailFragment();
    }

    /**
     * Pairs with setArguments, which reads the video back from the same key.
     */
    public static Bundle createArguments(VideoListResponseModel.VideoItem video) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(TAG_VIDEO, video);
        return arguments;
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        if (bundle != null) {
            video = (VideoListResponseModel.VideoItem) bundle.get(TAG_VIDEO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // PageLayout wraps the content with a title bar. Its root view is what this method
        // returns, and it is also used as the WebView's container.
        actionBarHelper = PageLayout.create(baseActivity, inflater, container);
        actionBarHelper.showLeftIcon();
        actionBarHelper.setTitleCenterText(R.string.jj10_learning_video, null);
        View view = inflater.inflate(R.layout.jj_video_fragment, container, false);
        // actionBarHelper must exist before this call, because initWebViews takes its root view as
        // webContainer.
        initViews(view, inflater);
        actionBarHelper.setContent(view);
        return actionBarHelper.getRootView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The wake lock is only created in onActivityCreated(); until then this null check skips acquiring it.
        if (wakeLock != null)
            wakeLock.acquire();
    }

    private void initViews(View root, LayoutInflater inflater) {
        // The order matters: initHeader adds the header to the list and sets the adapter, and both
        // are created by initCommentList.
        initCommentList(root);
        initHeader(commentList, inflater);
        initWebViews(root);
        initInputBar(root);
    }

    private void initCommentList(View root) {
        commentList = (PullToRefreshListView) root.findViewById(R.id.jj_video_comment_list);
        // BOTH enables pull-down refresh and pull-up paging, and CommentRefreshListener handles
        // both.
        commentList.setMode(PullToRefreshBase.Mode.BOTH);
        commentList.setOnRefreshListener(new CommentRefreshListener(this));
        setupRefreshLabels(commentList);
        commentAdapter = new CommentAdapter(this);
        commentList.setOnItemClickListener(commentItemClickListener);
    }

    private void setupRefreshLabels(PullToRefreshListView listView) {
        // (false, true) selects the labels for the pull-up end; the (true, false) calls below
        // select the labels for the pull-down start.
        listView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.jj10_refreash_pull_up_add));
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.jj10_refreash_pull_loading));
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.jj10_refreash_pull_over_add));
        listView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.jj10_refreash_pull_down_add));
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.jj10_refreash_pull_refreash));
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.jj10_refreash_pull_over_refreash));
    }

    private void initHeader(View root, LayoutInflater inflater) {
        headerView = (ViewGroup) inflater.inflate(R.layout.jj_video_header, (ViewGroup) root, false);
        // AbsListView params are used because the header lives inside the ListView.
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The header is added before setAdapter, because older ListView versions only accept
        // header views before an adapter is set.
        commentList.getRefreshableView().addHeaderView(headerView);
        commentList.setAdapter(commentAdapter);
        infoView = (TextView) headerView.findViewById(R.id.jj_video_info);
        readTimeView = (TextView) headerView.findViewById(R.id.jj_video_read_time);
        publisherView = (TextView) headerView.findViewById(R.id.jj10_video_publisher);
        publishTimeView = (TextView) headerView.findViewById(R.id.jj_video_publish_time);
        downloadFrame = headerView.findViewById(R.id.jj_video_download_frame);
        downloadLine = headerView.findViewById(R.id.jj_video_download_line);
        downloadButton = headerView.findViewById(R.id.jj_video_download);
        // showVideo stores the attachments as this button's tag and makes the frame and the line
        // visible when any exist.
        downloadButton.setOnClickListener(downloadClickListener);
    }

    private void initInputBar(View root) {
        inputLayout = root.findViewById(R.id.jj_video_input);
        inputEdit = (EditText) root.findViewById(R.id.jj_input_edit);
        sendButton = (TextView) root.findViewById(R.id.jj_input_send);
        sendButton.setOnClickListener(sendClickListener);
    }

    private void initWebViews(View root) {
        chromeClient = new VideoChromeClient(this);
        webView = (WebView) root.findViewById(R.id.jj_video_webview);
        webView.setPadding(0, 0, 0, 0);
        webView.setBackgroundResource(R.color.jj_41A3EE_color);
        // The page root is a RelativeLayout that holds the WebView, so VideoChromeClient can
        // remove the WebView from it and put a full-screen view in its place.
        webContainer = (RelativeLayout) actionBarHelper.getRootView();
        setupWebView();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Requests start once the views exist, so the callbacks can fill the header and the list.
        loadVideo(true);
        PowerManager pm = (PowerManager) baseActivity.getSystemService(Context.POWER_SERVICE);
        // SCREEN_DIM_WAKE_LOCK keeps the screen on, dimmed, while a video plays. The lock is
        // acquired in onResume() and released in onStop().
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        // Not counted, so one release in onStop frees it however many resumes acquired it.
        wakeLock.setReferenceCounted(false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loading an empty page replaces the player, which stops any playback in the WebView.
        webView.loadData("", "text/html; charset=UTF-8", null);
    }

    @Override
    public void onBackPressedInFragment() {
        // While the player is full screen, Back leaves full screen instead of closing the page.
        if (customView == null)
            super.onBackPressedInFragment();
        else
            chromeClient.onHideCustomView();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (wakeLock != null)
            wakeLock.release();
    }

    final void submitComment() {
        String comment = inputEdit.getText().toString();
        // TextUtils.isEmpty rejects only zero-length text, so text made only of whitespace is
        // still sent.
        if (TextUtils.isEmpty(comment)) {
            showToast(R.string.jj10_sendblog_content_null);
            return;
        }
        sendComment(comment);
    }

    private void sendComment(String comment) {
        UserLoginPrefs userPrefs = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs prefs = ProjectPrefs.loadProject(baseActivity);
        BaseRequestModel<SendVideoCommentRequestModel> baseRequestModel = new BaseRequestModel<>();
        SendVideoCommentRequestModel requestModel = new SendVideoCommentRequestModel(
                userPrefs.userId,
                prefs.projectId,
                prefs.subjectId,
                video.videoId,
                comment
        );
        baseRequestModel.token = userPrefs.token;
        baseRequestModel.data = requestModel;
        // SendCommentCallback closes this dialog on both success and error.
        showProgress(R.string.jj10_note, R.string.jj10_loading);
        // A Retrofit instance is created from the project's base URL on every call, so a changed
        // project URL in prefs takes effect on the next request.
        CommentApi commentApi = ApiClient.getInstance().createWith(CommentApi.class, ApiClient.createRetrofit(prefs.projectUrl));
        commentApi.sendComment(baseRequestModel)
                .enqueue(new SendCommentCallback(this, baseActivity));
    }

    // 将嵌入代码中 width= 与 height= 后的值替换为给定尺寸
    private String replaceSize(String content, String w, String h) {
        int start, end;
        StringBuilder builder = new StringBuilder();
        builder.append(content);
        // Each value runs from just after its key up to the next '&'. If a key or its '&' is
        // missing, the text built so far is returned, so the width can be replaced while the
        // height is not. For example, "a?width=640&height=360&x" with w "412" and h "300" becomes
        // "a?width=412&height=300&x".
        start = builder.indexOf("width=");
        if (start < 0)
            return builder.toString();
        // 6 is the length of "width=", so start points at the first character of the value.
        start += 6;
        end = builder.indexOf("&", start);
        if (end < 0)
            return builder.toString();
        builder.replace(start, end, w);//width
        // The search starts again from the beginning of the text after the width has been
        // replaced.
        start = builder.indexOf("height=");
        if (start < 0)
            return builder.toString();
        // 7 is the length of "height=".
        start += 7;
        end = builder.indexOf("&", start);
        if (end < 0)
            return builder.toString();
        builder.replace(start, end, h);//height
        return builder.toString();
    }

    /**
     * Requests the current page, so callers set page first. On success, LoadCommentsCallback
     * passes the result to showComments, which replaces or extends the list depending on page.
     */
    final void loadComments() {
        UserLoginPrefs userPrefs = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs prefs = ProjectPrefs.loadProject(baseActivity);
        BaseRequestModel<VideoCommentListRequestModel> baseRequestModel = new BaseRequestModel<>();
        VideoCommentListRequestModel requestModel = new VideoCommentListRequestModel(
                userPrefs.userId,
                prefs.projectId,
                prefs.subjectId,
                video.videoId,
                String.valueOf(page)
        );
        baseRequestModel.token = userPrefs.token;
        baseRequestModel.data = requestModel;
        CommentApi commentApi = ApiClient.getInstance().createWith(CommentApi.class, ApiClient.createRetrofit(prefs.projectUrl));
        commentApi.getVideoComment(baseRequestModel)
                .enqueue(new LoadCommentsCallback(this, baseActivity));
    }

    private AdapterView.OnItemClickListener commentItemClickListener = new CommentItemClickListener(this);

    void showComments(VideoCommentListResponseModel model) {
        // A missing or empty page leaves the list and hasMore unchanged, so hasMore keeps the
        // value from the previous page or from resetPaging.
        if (model == null || model.commentList == null || model.commentList.size() == 0) {
            return;
        }
        // For example, page 2 with totalPage 3 gives true; page 3 gives false, and later pull-ups
        // only show a toast.
        hasMore = page < model.totalPage;
        // Page 1 replaces the list, which drops the old comments on a refresh; later pages are
        // appended to the adapter's current items.
        if (page == 1)
            commentAdapter.setItems(model.commentList);
        else {
            ArrayList<VideoCommentListResponseModel.CommentItem> items = commentAdapter.getItems();
            items.addAll(model.commentList);
            commentAdapter.setItems(items);
        }
    }

    void loadVideo(boolean showMask) {
        UserLoginPrefs userPrefs = UserLoginPrefs.loadUser(baseActivity);
        ProjectPrefs prefs = ProjectPrefs.loadProject(baseActivity);
        BaseRequestModel<VideoContentRequestModel> baseRequestModel = new BaseRequestModel<>();
        VideoContentRequestModel requestModel = new VideoContentRequestModel(
                userPrefs.userId,
                prefs.projectId,
                prefs.subjectId,
                video.videoId
        );
        baseRequestModel.token = userPrefs.token;
        baseRequestModel.data = requestModel;
        // showMask is true on the first load, which shows the blocking dialog. A pull-down passes
        // false and relies on the list's own indicator. finishRefresh ends whichever indicator was
        // used.
        if (showMask)
            showProgress(R.string.jj10_note, R.string.jj10_loading);
        CommentApi commentApi = ApiClient.getInstance().createWith(CommentApi.class, ApiClient.createRetrofit(prefs.projectUrl));
        commentApi.getVideoContent(baseRequestModel)
                .enqueue(new LoadVideoCallback(this, baseActivity, showMask));
    }

    void finishRefresh(boolean showMask) {
        if (showMask)
            dismissProgress();
        else
            commentList.onRefreshComplete();
    }

    void showVideo(VideoContentResponseModel model) {
        // The content is HTML: Html.fromHtml shows it as styled text in the header, and its div
        // part is also extracted below for the player.
        infoView.setText(Html.fromHtml(model.content));
        readTimeView.setText(String.valueOf(model.clickTimes));
        publisherView.setText(model.author);
        publishTimeView.setText(model.publishTime);
        // When there are no attachments, the tag, the line and the frame are left as they were.
        if (model.attachmentList != null && model.attachmentList.size() != 0) {
            downloadButton.setTag(model.attachmentList);
            downloadLine.setVisibility(View.VISIBLE);
            downloadFrame.setVisibility(View.VISIBLE);
        }
        // When comments are disabled for this video, the whole input bar is hidden.
        if (video != null && video.commentEnable == VideoListResponseModel.VideoItem.UN_COMMENT_TYPE) {
            inputLayout.setVisibility(View.GONE);
        }
        // DOTALL lets '.' cross line breaks, and the greedy match runs from the first "<div" to
        // the last "/div>", so all divs in between are taken as one block.
        Pattern p = Pattern.compile("(<div.*/div>)", Pattern.DOTALL);
        Matcher m = p.matcher(model.content);
        if (m.find()) {
            String div = m.group(1);
            if (!TextUtils.isEmpty(div)) {
                String resp = "";
                // If sizing throws, a toast is shown and resp stays empty, so the WebView is given
                // an empty page.
                try {
                    // The WebView's current width and height are in pixels; the page's own pixels
                    // are density-independent, so they are divided by the density before being
                    // written into the embed's size parameters.
                    float density = baseActivity.getResources().getDisplayMetrics().density;
                    // For example, a WebView of 1080 by 607 pixels at density 3 gives "360" and
                    // "202", because the int cast drops the fraction. Before layout, both sizes
                    // are 0.
                    resp = replaceSize(div, (int) (webView.getWidth() / density) + "", (int) (webView.getHeight() / density) + "");
                } catch (Exception e) {
                    showToast(R.string.jj10_video_error);
                }
                webView.loadData(resp, "text/html; charset=UTF-8", null);
            }
        }
    }

    private void setupWebView() {
        configureWebView();
    }

    private void configureWebView() {
        webView.setWebChromeClient(chromeClient);
        // JavaScript and plugins are enabled for the embedded player, and file access, DOM storage
        // and the app cache are turned on as well.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setHorizontalScrollbarOverlay(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setAppCacheEnabled(true);
        webView.setWebViewClient(new VideoWebViewClient(this));
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLoadWithOverviewMode(false);
        // LOAD_NO_CACHE fetches each resource from the network instead of the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        String ua = webView.getSettings().getUserAgentString();
        // A marker is appended to the default user agent string, and the rest of the string is
        // kept.
        ua += " Rong/2.0";
        webView.getSettings().setUserAgentString(ua);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    }

    private int dpToPx(int value) {
        return AppUtils.dpToPx(baseActivity, value);
    }

    /**
     * Also clears any reply target that CommentItemClickListener set on the send button. It runs
     * before page-1 loads from a pull-down and from each successful video load.
     */
    final void resetPaging() {
        page = 1;
        hasMore = false;
        sendButton.setTag(null);
    }

    private View.OnClickListener downloadClickListener = new AttachmentClickListener(this);

    void showAttachments(ArrayList<VideoContentResponseModel.AttachmentList> files) {
        // Null arrives here when the tag was never set, that is, when the video had no
        // attachments.
        if (files == null || files.size() == 0) {
            showToast(R.string.jj10_work_enclosureList_null);
            return;
        }
        // A single file downloads directly. Two or more files open a centred popup menu, and
        // AttachmentSelectListener downloads the one picked.
        if (files.size() == 1) {
            AppUtils.downloadFile(baseActivity, files.get(0).attUri);
            return;
        }
        PopupMenuHelper.show(baseActivity,
                files,
                actionBarHelper.getRootView(),
                new AttachmentSelectListener(this))
                .showAtLocation(actionBarHelper.getRootView(), Gravity.CENTER, 0, 0);
    }
}
