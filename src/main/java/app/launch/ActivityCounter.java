/*
 * Keeps a static count of started activities. onActivityStarted raises it and onActivityStopped
 * lowers it, so a value above zero means some activity is between onStart and onStop.
 */
package app.launch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import base.AppContextHolder;

/**
 * Counts the app's started activities through lifecycle callbacks registered on the application.
 */
public class ActivityCounter {

    /**
     * Counts only starts and stops seen after registerCallbacks has run.
     */
    public static int startedCount;

    /**
     * Sets zero whatever activities are started.
     */
    public static void reset() {
        startedCount = 0;
    }

    /**
     * Each call registers another callback, so two calls would count every start and stop twice;
     * needs the app from AppContextHolder.
     */
    public static void registerCallbacks() {
        AppContextHolder.getApp().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
