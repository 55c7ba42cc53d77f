/*
 * Plays a course page in a landscape WebView, times the study session, and sends notes and learned
 * minutes to the project server. start() puts the page URL and a DrawerList entry into the Intent;
 * onCreate builds the views, reads that entry, creates a dim wake lock and, unless the entry
 * reports its learning time is used up, starts a ticker thread with two periodic tasks. Each
 * onStart sets a cookie and reloads the page, and the lifecycle callbacks pause and resume the
 * ticker and wake lock together. The time-update dialog pauses the ticker, and onResume leaves it
 * paused while that dialog shows.
 */
package cn.torsalio.teacher.main.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.BaseRequestModel;
import cn.torsalio.teacher.api.request.model.UpdataNoteRequestModel;
import cn.torsalio.teacher.api.request.model.UpdataTimeRequestModel;
import cn.torsalio.teacher.api.response.model.ProjectModelResponseModel;
import cn.torsalio.teacher.util.ToastUtil;
import cn.torsalio.teacher.network.ApiClient;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.ui.base.BaseActivity;

import java.util.ArrayList;

public class VideoHtmlActivity extends BaseActivity {

    WebView webView;
    RelativeLayout rootLayout;
    /**
     * customView and customViewCallback hold the web content's full-screen view while it is up;
     * onBackPressed checks customView to decide between hiding it and leaving.
     */
    View customView = null;
    WebChromeClient.CustomViewCallback customViewCallback = null;
    private CustomViewChromeClient webChromeClient;
    PageLayout toolbar;
    /**
     * start writes the URL under this key and getUrlFromIntent reads it back.
     */
    private static final String EXTRA_URL = VideoHtmlActivity.class.getName();
    /**
     * Both extra keys come from the class name, so they cannot collide with keys from other
     * activities; start and the readers below share them.
     */
    private static final String EXTRA_DRAWER = VideoHtmlActivity.class.getName()
            + "drawer";
    TextView learningTimeView;
    /**
     * Created only in startTimer, so it stays null when the course is over time; onResume,
     * onPause, onStop and onDestroy each check for null before using it.
     */
    TickerThread timerTask;
    /**
     * Starts at -1 so the first notifyTick, made in onCreate, brings it to 0.
     */
    int tickCount = -1;
    public Handler handler = new UiHandler(this);
    /**
     * Set only by readDrawerFromIntent; it stays null without the extra, and onCreate then starts
     * the timer with no over-time check.
     */
    ProjectModelResponseModel.DrawerList drawerItem;

    /**
     * learnMinutes is the value postLearnTime reports; learnSeconds holds the same length in
     * seconds and is set alongside it.
     */
    private int learnMinutes;
    private int learnSeconds;

    AlertDialog noteDialog;
    AlertDialog timeUpdateDialog;

    private AlertDialog cancelTimeDialog;

    private PowerManager.WakeLock wakeLock;

    /**
     * countdownListener and timerCallback are the two tasks startTimer registers on the ticker, in
     * this order.
     */
    private PeriodicTask countdownListener = new TimeoutTask(this, 60L);
    StudyTimer timerCallback = new StudyTimer(this);



    /**
     * Picks a random study length from 10 to 19 minutes, since Math.random is in [0,1). For
     * example, 0.57 gives 10+5 = 15 minutes, which is 900 seconds. learnMinutes keeps the minute
     * value and postLearnTime reports it, so it stays 0 until this runs.
     */
    final int computeLearnSeconds() {
        learnMinutes = 10 + ((int)(Math.random() * 10));
        learnSeconds = learnMinutes * 60;
        return learnSeconds;
    }

    /**
     * Makes a fresh ticker and thread on each call; onCreate is its only caller. Both tasks are
     * added before the thread starts, so the first run already sees them.
     */
    private void startTimer() {
        timerTask = new TickerThread();
        timerTask.addTask(countdownListener);
        timerTask.addTask(timerCallback);
        new Thread(timerTask).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resume timer when resume
        if (timerTask != null &&
                (timeUpdateDialog == null || !timeUpdateDialog.isShowing())) {
            // Skipped while the time-update dialog shows, because showTimeUpdateDialog paused the
            // ticker; coming back to the activity then keeps the count paused.
            timerTask.startTicking();
        }
        // Acquired on every resume and released in onStop, so the screen is held on from onResume
        // until onStop.
        if (wakeLock != null) {
            wakeLock.acquire();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause stops counting; onResume restarts it under the dialog condition above.
        if (timerTask != null) {
            timerTask.pauseTicking();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Landscape is requested before any view is built.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        initViews();

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        // Not counted, so one release in onStop frees it however many resumes acquired it.
        wakeLock.setReferenceCounted(false);

        // drawerItem is already set here because initViews ends with readDrawerFromIntent. When
        // the entry is over time, the message shows both as a toast and in the time view, and no
        // ticker is created.
        if (drawerItem != null && drawerItem.checkIsExceedLearnTime()) {
            ToastUtil.showResId(this, R.string.jj10_course_over_time);
            learningTimeView.setText(R.string.jj10_course_over_time);
        } else {
            startTimer();
            // Sends a first MSG_TIME_UPDATE right away, moving tickCount from -1 to 0.
            notifyTick();
        }
    }

    /**
     * Order matters: setContentView must come before the activity-level findViewById for the time
     * view, and readDrawerFromIntent runs last so onCreate can check the drawer right after.
     */
    private void initViews() {
        webChromeClient = new CustomViewChromeClient(this);

        LayoutInflater inflater = LayoutInflater.from(this);

        toolbar = PageLayout.create(this, inflater, null);

        // Inflated with the PageLayout root as parent for layout parameters but not attached;
        // PageLayout.setContent then receives it.
        View contentView = inflater.inflate(R.layout.jj_video_webview_fragment,
                toolbar.getRootView(), false);
        toolbar.setContent(contentView);

        setContentView(toolbar.getRootView());
        webView = (WebView) contentView.findViewById(R.id.jj_web_view);
        rootLayout = (RelativeLayout) toolbar.getRootView();

        learningTimeView = (TextView) findViewById(R.id.jj10_learning_time);

        setupTitleBar();
        initWebView();
        readDrawerFromIntent();
    }

    private void setupTitleBar() {
        toolbar.clearTitleBar();
        toolbar.setTitleCenterText(R.string.jj10_video2, null);
        toolbar.setTitleRightIcon(R.drawable.jj_menu, new MenuClickListener(this));
    }

    /**
     * The buttons get null listeners in the builder and real ones after show(), because getButton
     * returns null before the dialog is shown, and a listener set on the button view replaces the
     * dialog's auto-dismiss, so the dialog closes only if those listeners close it.
     */
    final void showNoteDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.jj_note_dialog,
                toolbar.getRootView(), false);
        EditText noteEdit = (EditText) v.findViewById(R.id.jj_note_edit);

        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setView(v);
        // Not cancelable, so back and outside touches do not close it; only the buttons can.
        b.setCancelable(false);
        b.setPositiveButton(R.string.jj10_write, null);
        b.setNegativeButton(R.string.jj10_cancel, null);
        noteDialog = b.create();
        noteDialog.show();

        noteDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new NoteSubmitListener(this, noteEdit));
        noteDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setOnClickListener(new DismissDialogListener(this));
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either gives the toast and sends no
     * request.
     */
    final void saveNote(String noteTxt) {
        if (TextUtils.isEmpty(noteTxt)) {
            ToastUtil.showResId(this, R.string.jj10_work_content_null);
        } else {
            postNote(noteTxt);
        }
    }

    /**
     * Needs drawerItem, since its course id and url go into the request. Without a stored user the
     * user is sent to login and this screen finishes; otherwise a progress view is shown and the
     * note is sent asynchronously, with UpdateNoteCallback receiving the reply.
     */
    private void postNote(String noteTxt) {
        UserLoginPrefs user = UserLoginPrefs.loadUser(this);
        ProjectPrefs projectPrefs = ProjectPrefs.loadProject(this);
        if (user == null) {
            CommActivity.openLogin(this);
            finish();
        } else {
            showProgress(R.string.jj10_note, R.string.jj10_loading);

            BaseRequestModel model = new BaseRequestModel();
            model.token = user.token;
            model.data = new UpdataNoteRequestModel(user.userId,
                    projectPrefs.projectId, projectPrefs.subjectId,
                    drawerItem.choiceCourseId, drawerItem.url, noteTxt);
            ApiClient client = ApiClient.getInstance();
            // A Retrofit instance is built from the stored project URL on each call, so the
            // request goes to whichever project is saved at that moment.
            CommentApi api = client.createWith(CommentApi.class,
                    ApiClient.createRetrofit(projectPrefs.projectUrl));
            api.commitNote(model).enqueue(new UpdateNoteCallback(this, this));
        }
    }

    /**
     * List order is menu order: the note entry is passed 0 and the note-info entry 1.
     */
    final ArrayList<MenuItem> buildMenuItems() {
        ArrayList<MenuItem> items = new ArrayList<MenuItem>();
        items.add(new MenuItem(this, getString(R.string.jj10_video_note), 0));
        items.add(new MenuItem(this, getString(R.string.jj10_video_note_info),
                1));
        return items;
    }

    /**
     * Returns "" when there is no intent or no extras; if extras exist without the URL key,
     * Bundle.getString gives null.
     */
    private String getUrlFromIntent() {
        String url;
        Intent intent = getIntent();
        if (intent == null) {
            url = "";
        } else {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                url = "";
            } else {
                url = bundle.getString(EXTRA_URL);
            }
        }
        return url;
    }

    /**
     * Leaves drawerItem null when the intent, the extras or the key is absent.
     */
    private void readDrawerFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                drawerItem = bundle.getParcelable(EXTRA_DRAWER);
            }
        }
    }

    private void initWebView() {
        configureWebView();
    }

    /**
     * Installs the custom chrome client and a page client, turns on JavaScript, DOM storage, file
     * access, zoom and wide viewport, and sets LOAD_NO_CACHE so pages are fetched from the network
     * instead of the cache.
     */
    private void configureWebView() {
        webView.setWebChromeClient(webChromeClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);// 设置可以访问文件
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webView.setHorizontalScrollbarOverlay(false);
        webView.setWebViewClient(new PageWebViewClient(this));// 设置Web视图
        webView.getSettings().setDomStorageEnabled(true);

        // 缓存相关
        webView.getSettings().setAppCacheEnabled(true);

        // 设置支持缩放
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // A fixed suffix is appended to the default user agent, so pages see both the stock agent
        // and this marker.
        String ua = webView.getSettings().getUserAgentString();
        ua = ua + " Rong/2.0";
        webView.getSettings().setUserAgentString(ua);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
    }

    /**
     * Puts both values into one bundle under the class-derived keys that getUrlFromIntent and
     * readDrawerFromIntent read.
     */
    public static final void start(Context context, String url,
                                    ProjectModelResponseModel.DrawerList drawerItem) {
        Intent intent = new Intent(context, VideoHtmlActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL, url);
        bundle.putParcelable(EXTRA_DRAWER, drawerItem);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // While customView is set, back hides the full-screen view through the chrome client
        // instead of leaving the activity.
        if (customView == null) {
            super.onBackPressed();
        } else {
            webChromeClient.onHideCustomView();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning from the background reloads the page; the cookie is
        // set before loadUrl so the request carries it.
        String url = getUrlFromIntent();
        syncCookie(this, url);
        webView.loadUrl(url);
    }

    /**
     * createInstance must come before CookieSyncManager.getInstance, which needs an existing
     * instance; sync then pushes the cookie to storage. The cookie value is the same for every
     * URL.
     */
    public static void syncCookie(Context context, String url) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "c_static_ht=STATIC_TOKEN_PLACEHOLDER");
        CookieSyncManager.getInstance().sync();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The page is replaced with empty HTML before the ticker is told to stop.
        webView.loadData("", "text/html; charset=UTF-8", null);
        if (timerTask != null) {
            timerTask.stopTicking();
        }
    }

    final void notifyTick() {
        // Increments before posting, so the handler sees the new count; from -1 the first call
        // gives 0.
        tickCount++;
        handler.sendEmptyMessage(UiHandler.MSG_TIME_UPDATE);
    }

    final void showTimeUpdateDialog() {
        // Pauses first so no time counts while the dialog is up; onResume checks isShowing for the
        // same reason. Needs a ticker, so it only works after startTimer has run.
        timerTask.pauseTicking();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.jj10_note);
        builder.setMessage(R.string.jj10_course_updata_time);
        builder.setPositiveButton(R.string.jj10_write, null);

        timeUpdateDialog = builder.create();
        // Outside touches don't cancel it; the cancel and key listeners below handle the other
        // ways out.
        timeUpdateDialog.setCanceledOnTouchOutside(false);
        timeUpdateDialog.show();

        timeUpdateDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new ActionClickListener(this));
        timeUpdateDialog.setOnCancelListener(new DialogCancelListener(this));
        timeUpdateDialog.setOnKeyListener(new BackKeyListener(this));
    }

    /**
     * The negative button is wired through the builder, while the positive one is replaced after
     * show() with FinishClickListener, the same two-step pattern as showNoteDialog.
     */
    final void showCancelTimeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.jj10_note);
        builder.setMessage(R.string.jj10_course_cancel_updata_time);
        builder.setPositiveButton(R.string.jj10_confirm, null);
        builder.setNegativeButton(R.string.jj10_cancel,
                new DismissClickListener(this));
        cancelTimeDialog = builder.create();
        cancelTimeDialog.setCanceledOnTouchOutside(false);
        cancelTimeDialog.show();
        cancelTimeDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new FinishClickListener(this));
    }

    /**
     * Reports learnMinutes, not seconds, and needs drawerItem for the drawer and course ids. The
     * progress view is shown just before the request is queued, and UpdateTimeCallback handles the
     * reply.
     */
    final void postLearnTime() {
        UserLoginPrefs user = UserLoginPrefs.loadUser(this);
        ProjectPrefs projectPrefs = ProjectPrefs.loadProject(this);
        // As in postNote: without a stored login the user goes to login and this screen closes.
        if (user == null) {
            CommActivity.openLogin(this);
            finish();
            return;
        }
        // submit time
        BaseRequestModel model = new BaseRequestModel();
        UpdataTimeRequestModel updataTimeRequestModel = new UpdataTimeRequestModel(
                user.userId, projectPrefs.projectId, projectPrefs.subjectId,
                drawerItem.drawerId, drawerItem.choiceCourseId, learnMinutes);
        model.token = user.token;
        model.data = updataTimeRequestModel;

        showProgress(R.string.jj10_note, R.string.jj10_loading);

        ApiClient client = ApiClient.getInstance();
        CommentApi api = client.createWith(CommentApi.class,
                ApiClient.createRetrofit(projectPrefs.projectUrl));
        api.updateTime(model).enqueue(new UpdateTimeCallback(this, this));
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Released on every stop; onResume acquires it again.
        if (wakeLock != null) {
            wakeLock.release();
        }

        // pause timer when stopped
        if (timerTask != null) {
        timerTask.pauseTicking();
        }

    }
}
