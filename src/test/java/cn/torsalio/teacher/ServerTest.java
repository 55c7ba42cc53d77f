package cn.torsalio.teacher;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.BaseRequestModel;
import cn.torsalio.teacher.api.request.model.LoginRequestModel;
import cn.torsalio.teacher.api.request.model.ProjectListRequestModel;
import cn.torsalio.teacher.api.request.model.SelProjectRequestModel;
import cn.torsalio.teacher.api.response.model.LoginResponseModel;
import cn.torsalio.teacher.api.response.model.ProjectResponseModel;
import cn.torsalio.teacher.api.response.model.SelProjectResponseModel;
import cn.torsalio.teacher.network.ApiClient;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;

import platformstub.PlatformServer;

/**
 * Base of the tests that talk to the platform server's stand-in: a fresh server per test, and a
 * wait that runs the main looper until the app has handled an answer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static final String USER = "teacher";
    protected static final String PASSWORD = "teacher123";

    protected PlatformServer server;
    protected Application app;
    private HttpServer fake;

    @Before
    public void startServer() throws Exception {
        // Each test gets a fresh server, so state a test changes never reaches the next one.
        server = PlatformServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        // Covers a test that called fakeServer without restoreServer.
        if (fake != null) {
            fake.stop(0);
        }
        server.stop();
        // The saved project is cleared so a later signIn starts from no choice.
        ProjectPrefs.clearProject(app);
    }

    /**
     * Until restoreServer, the app's requests reach a server of the test's own instead of the
     * stand-in: it answers each with the HTTP status and the body that follows the first path ending
     * given that the request's path has ("" for every path), or with no body.
     */
    public void fakeServer(int status, String... endingsAndBodies) throws IOException {
        // Port 0 lets the system pick a free port. The server binds to loopback only.
        fake = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        fake.createContext("/", exchange -> {
            // The request body is read fully before answering, so the client has finished sending
            // when the answer arrives.
            exchange.getRequestBody().readAllBytes();
            byte[] body = new byte[0];
            // Arguments come in ending/body pairs. The search stops at the first match with a
            // non-empty body; a match whose body is "" lets a later pair still match.
            for (int i = 0; i < endingsAndBodies.length && body.length == 0; i += 2) {
                if (exchange.getRequestURI().getPath().endsWith(endingsAndBodies[i])) {
                    body = endingsAndBodies[i + 1].getBytes(StandardCharsets.UTF_8);
                }
            }
            // Closing each connection keeps a pooled connection from outliving this server after
            // restoreServer.
            exchange.getResponseHeaders().set("Connection", "close");
            // For HttpServer, -1 means no body. 0 would mean a chunked body of any length.
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        fake.start();
        // The app's requests go to whatever listens on http.proxyPort, so this diverts them
        // without changing any URL the app builds.
        System.setProperty("http.proxyPort", String.valueOf(fake.getAddress().getPort()));
    }

    /** The stand-in answers again. */
    public void restoreServer() {
        fake.stop(0);
        fake = null;
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    /** Starts the activity of the next intent the app started, as the system would, and returns it. */
    @SuppressWarnings("unchecked")
    public <A extends Activity> A startNext() {
        // Reads the intent without starting it; Robolectric only records started activities.
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            fail("the app started no activity");
        }
        try {
            // The class is taken from the intent's component, so the intent must be explicit.
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            A activity = Robolectric.buildActivity(type, intent).setup().get();
            // Lets work the new activity posted during setup run once.
            idleUntil(() -> true);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Drags the list down at its top, or up at its end (scrolled there first), as a finger would. */
    public static void pull(PullToRefreshListView list, boolean up) {
        ListView rows = list.getRefreshableView();
        // Scrolls by half a screen at a time, at most 50 times, until the last row (up) or first
        // row (down) is visible.
        for (int i = 0; i < 50 && (up ? rows.getLastVisiblePosition() < rows.getCount() - 1 : rows.getFirstVisiblePosition() > 0); i++) {
            rows.scrollListBy(up ? rows.getHeight() / 2 : -rows.getHeight() / 2);
        }
        // The drag runs from mid-height to the edge in ten equal moves at a fixed x. Each step is
        // well past the touch slop, so the list takes it as a pull.
        float from = list.getHeight() / 2f;
        float to = up ? 0 : list.getHeight();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 10, from + (to - from) * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, to, 0));
    }

    /** Taps an entry of the popup menu the app showed last. */
    public static void pickMenuEntry(int position) {
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.jj_menu_list);
        // The position doubles as the item id.
        menu.performItemClick(null, position, position);
    }

    /** The screen a CommActivity hosts. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F screenOf(Activity activity) {
        // A CommActivity puts its fragment in android.R.id.content.
        return (F) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Signs the teacher in and saves the project and class as the app's own choice would, through the
     * app's API client; the server still reports the class unpaid unless the test marks it paid.
     */
    public void signIn(long projectId, long classId) throws Exception {
        // This goes through the app's own ApiClient, so requests take the same route and the proxy
        // port as the app's.
        LoginResponseModel login = ApiClient.getInstance().create(CommentApi.class)
                .getUserData(new LoginRequestModel(USER, PASSWORD)).execute().body().data;
        UserLoginPrefs.saveLoginResponse(app, login);
        UserLoginPrefs.saveLoginRequest(app, new LoginRequestModel(USER, PASSWORD));
        BaseRequestModel<ProjectListRequestModel> list = new BaseRequestModel<>();
        list.token = login.token;
        list.data = new ProjectListRequestModel(login.userId);
        for (ProjectResponseModel project : ApiClient.getInstance().create(CommentApi.class)
                .getProjectList(list).execute().body().data) {
            if (project.projectId != projectId) {
                continue;
            }
            BaseRequestModel<SelProjectRequestModel> sel = new BaseRequestModel<>();
            sel.token = login.token;
            sel.data = new SelProjectRequestModel(login.userId, projectId, project.projectCode);
            // The class list is asked of the project's own URL, not the platform's.
            SelProjectResponseModel choice = ApiClient.getInstance().createWith(CommentApi.class,
                    ApiClient.createRetrofit(project.projectUrl)).getSelProject(sel).execute().body().data;
            for (SelProjectResponseModel.ClassInfo classInfo : choice.classList) {
                if (classInfo.classId == classId) {
                    // The old project is cleared before saving, so nothing of an earlier choice is
                    // left.
                    ProjectPrefs.clearProject(app);
                    ProjectPrefs.saveProject(app, project, choice, classInfo);
                    return;
                }
            }
        }
        // Reached only when no project has that id or it lacks the class.
        fail("no project " + projectId + " with class " + classId);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // The looper is idled before each check, so even a condition that is already true runs
            // pending main-thread work once.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            try {
                // The sleep gives the server threads time to answer between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
