/*
 * Runs once on the Timer's background thread after the splash delay and routes the user by stored
 * state. Without a valid login it opens the login screen, and without a saved project and class it
 * opens the project list. Otherwise it starts the project list request that WelcomeActivity and
 * its callbacks continue.
 */
package cn.torsalio.teacher.main.welcome;

import android.text.TextUtils;

import cn.torsalio.teacher.api.response.model.LoginResponseModel;
import cn.torsalio.teacher.prefs.ProjectPrefs;
import cn.torsalio.teacher.prefs.UserLoginPrefs;
import cn.torsalio.teacher.main.common.CommActivity;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask{
    final WelcomeActivity activity;

    SplashTimerTask(WelcomeActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        LoginResponseModel loginModel = UserLoginPrefs.getLoginResponse(this.activity);
        ProjectPrefs projectPrefs=ProjectPrefs.loadProject(this.activity);
        // A login counts only with a non-empty token and a non-zero userId.
        if (loginModel == null || TextUtils.isEmpty(loginModel.token) || loginModel.userId==0) {
            CommActivity.openLogin(this.activity);
        } else {
            // A zero projectId or classId means no usable saved selection.
            if (projectPrefs == null || projectPrefs.projectId == 0 || projectPrefs.classId == 0) {
                CommActivity.openProjectList(this.activity, false);
            } else {
                // Returns without finishing, so the splash stays open until the network callbacks
                // pick the next screen.
                this.activity.loadProjectList();
                return;
            }
        }
        this.activity.finish();
    }
}
