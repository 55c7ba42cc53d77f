/*
 * Holds one lazily created instance that keeps weak references to activities, so recording an
 * activity does not stop it from being garbage-collected.
 */
package cn.torsalio.teacher;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用级单例，记录已创建的 Activity
 */
public class AppComponent {
    private static AppComponent instance;
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private AppComponent() {
    }

    public static AppComponent getInstance() {
        if (instance == null) {
            instance = new AppComponent();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Each call adds a new entry, so an activity passed twice is listed twice.
        activities.add(new WeakReference<>(activity));
    }
}
