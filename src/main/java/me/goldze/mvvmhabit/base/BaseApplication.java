/*
 * Keeps one static Application and connects every activity's lifecycle to ActivityManager, so that
 * class learns of open and resumed activities without each activity reporting itself.
 */
package me.goldze.mvvmhabit.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the application instance and records every activity in ActivityManager (pushed when
 * created, removed when destroyed, the resumed one as the current activity).
 */
public class BaseApplication extends Application {
    private static Application sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        setApplication(this);
    }

    /**
     * Can also be called by an application that does not extend this class. Call it once per
     * process, because each call registers another set of callbacks and every activity would then
     * be recorded again.
     */
    public static synchronized void setApplication(Application application) {
        sInstance = application;
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityManager.getInstance().pushActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Updated on every resume, so it follows the activity that is currently in front.
                ActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Also runs for activities destroyed by a configuration change; onActivityCreated
                // then pushes the recreated instance again.
                ActivityManager.getInstance().popActivityNotFinish(activity);
            }
        });
    }

    public static Application getInstance() {
        return sInstance;
    }
}
