/*
 * Shows the splash layout and, three seconds later, lets SplashTimerTask choose a route. When a
 * saved login and selection exist, the code fetches the project list, then matches the saved
 * projectId. It next asks that project's own server for its classes, then matches the saved
 * classId. A full match rewrites the saved selection and opens the main tabs. If anything is
 * missing or unmatched, the user lands on the project list, or on the class list when only the
 * class is missing. The chain runs loadProjectList, ProjectListCallback, selectProject,
 * requestSelProject, SelProjectCallback and selectClassAndEnter, in that order.
 */
package cn.torsalio.teacher.main.welcome;

import android.content.Context;
import android.os.Bundle;

import cn.torsalio.teacher.R;
import cn.torsalio.teacher.api.CommentApi;
import cn.torsalio.teacher.api.request.model.BaseRequestModel;
import cn.torsalio.teacher.api.request.model.ProjectListRequestModel;
import cn.torsalio.teacher.api.request.model.SelProjectRequestModel;
import cn.torsalio.teacher.api.response.model.LoginResponseModel;
import cn.torsalio.teacher.api.response.model.ProjectResponseModel;
import cn.torsalio.teacher.api.response.model.SelProjectResponseModel;
import cn.torsalio.teacher.api.response.model.SelProjectResponseModel.ClassInfo;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.main.MainTabActivity;
import cn.torsalio.teacher.main.common.CommActivity;
import cn.torsalio.teacher.network.ApiClient;
import cn.torsalio.teacher.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate and handed to the callbacks as their context.
     */
    private Context context;

    /**
     * Built with this activity at field initialisation; a TimerTask can be scheduled only once.
     */
    private TimerTask launchTask = new SplashTimerTask(this);
    private Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        setContentView(R.layout.jj_welcome_view);
        timer=new Timer();
        // One run after a 3000 ms delay, not a repeating schedule.
        timer.schedule(launchTask,3000);
    }

    // 加载项目列表
    final void loadProjectList(){
        // The user id and token for the request come from the stored user.
        UserLoginPrefs userLoginPrefs= UserLoginPrefs.loadUser(this);
        BaseRequestModel<ProjectListRequestModel> requestModel=new BaseRequestModel<>();
        requestModel.data=new ProjectListRequestModel(userLoginPrefs.userId);
        requestModel.token=userLoginPrefs.token;
        // Uses the default client, unlike requestSelProject, which targets the chosen project's
        // server.
        CommentApi commentApi= ApiClient.getInstance().create(CommentApi.class);
        commentApi.getProjectList(requestModel).enqueue(new ProjectListCallback(this,context));
    }

    void selectProject(ArrayList<ProjectResponseModel> projectResponseModels){
        ProjectPrefs selectProjectPrefs=ProjectPrefs.loadProject(this);
        if(selectProjectPrefs==null)
            CommActivity.openProjectList(context,false);
        else {
            long selectProjectId=selectProjectPrefs.projectId;
            ProjectResponseModel selectProjectInfo = null;
            // Each match overwrites the last, so the last matching non-null entry wins. With saved
            // id 7 and entries 7a, 3, 7b, the result is 7b.
            for (ProjectResponseModel pm : projectResponseModels) {
                if (pm != null) {
                    selectProjectInfo = selectProjectId == pm.projectId ? pm : selectProjectInfo;
                }
            }
            // The saved project is no longer offered, so the user picks again.
            if(selectProjectInfo==null)
                CommActivity.openProjectList(this, false);
            else
                requestSelProject(selectProjectInfo);
        }
    }

    private void requestSelProject(ProjectResponseModel project) {
        LoginResponseModel loginResponseModel=UserLoginPrefs.getLoginResponse(this);
        BaseRequestModel<SelProjectRequestModel> requestModel=new BaseRequestModel<>();
        // The request carries the userId, the project's id and the project's code.
        requestModel.data=new SelProjectRequestModel(loginResponseModel.userId,project.projectId,project.projectCode);
        requestModel.token=loginResponseModel.token;

        // Builds a Retrofit for project.projectUrl, so this call goes to the project's own server.
        CommentApi commentApi=ApiClient.getInstance().createWith(CommentApi.class, ApiClient.createRetrofit(project.projectUrl));
        commentApi.getSelProject(requestModel).enqueue(new SelProjectCallback(this,context,project));
    }

    void selectClassAndEnter(ProjectResponseModel project, SelProjectResponseModel selProjectResponseModel) {
        ProjectPrefs selectProjectPrefs=ProjectPrefs.loadProject(this);
        if (selectProjectPrefs == null) {
            CommActivity.openProjectList(context, false);
        } else {
            long classId = selectProjectPrefs.classId;
            ClassInfo selectClassInfo = null;
            // Same last-match rule as selectProject, applied to the saved classId.
            for (ClassInfo ci : selProjectResponseModel.classList) {
                if (ci != null) {
                    selectClassInfo = classId == ci.classId ? ci : selectClassInfo;
                }
            }
            // The saved class is absent: an empty class list sends the user back to projects,
            // while a non-empty one lets them pick a class.
            if (selectClassInfo == null) {
                if(selProjectResponseModel.classList.size()==0){
                    CommActivity.openProjectList(this, false);
                    return;
                }
                CommActivity.openClassList(this, project, selProjectResponseModel);
                return;
            }
            // The selection is saved only after both project and class matched, replacing the
            // stored one with fresh server data.
            ProjectPrefs.clearProject(this);
            ProjectPrefs.saveProject(this, project, selProjectResponseModel, selectClassInfo);
            MainTabActivity.start(this);
            // Closes the splash so Back from the main tabs does not return to it.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The user has left: the splash task must not open a screen after all.
        timer.cancel();
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the Timer's thread, which would otherwise outlive the splash screen.
        timer.cancel();
    }
}
