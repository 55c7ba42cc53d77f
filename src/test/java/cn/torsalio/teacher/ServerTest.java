package cn.torsalio.teacher;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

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

    @Before
    public void startServer() throws Exception {
        server = PlatformServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
        ProjectPrefs.clearProject(app);
    }

    /** Starts the activity of the next intent the app started, as the system would, and returns it. */
    @SuppressWarnings("unchecked")
    public <A extends Activity> A startNext() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            fail("the app started no activity");
        }
        try {
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            A activity = Robolectric.buildActivity(type, intent).setup().get();
            idleUntil(() -> true);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen a CommActivity hosts. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F screenOf(Activity activity) {
        return (F) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Signs the teacher in and saves the project and class as the app's own choice would, through the
     * app's API client; the server still reports the class unpaid unless the test marks it paid.
     */
    public void signIn(long projectId, long classId) throws Exception {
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
            SelProjectResponseModel choice = ApiClient.getInstance().createWith(CommentApi.class,
                    ApiClient.createRetrofit(project.projectUrl)).getSelProject(sel).execute().body().data;
            for (SelProjectResponseModel.ClassInfo classInfo : choice.classList) {
                if (classInfo.classId == classId) {
                    ProjectPrefs.clearProject(app);
                    ProjectPrefs.saveProject(app, project, choice, classInfo);
                    return;
                }
            }
        }
        fail("no project " + projectId + " with class " + classId);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
