/*
 * Registers the application object with AppContextHolder on startup, so that code outside an
 * Activity can reach an application Context.
 */
package cn.torsalio.teacher;

import android.app.Application;

import cn.torsalio.teacher.prefs.AppContextHolder;

public class TeacherAppLication extends Application {

    private static TeacherAppLication instance = null;

    @Override
    public void onCreate() {
        super.onCreate();
        initAppContext();

    }

    private void initAppContext() {
        AppContextHolder.setAppContext(this);
        instance = this;
    }
}
