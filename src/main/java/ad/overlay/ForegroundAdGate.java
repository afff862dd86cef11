/*
 * Detects when the app goes to the background and comes back by counting started activities
 * through application lifecycle callbacks. When the count drops to zero, it records the stop time,
 * marks TableAdManager ready and tells the listener. On the next activity start, it calls
 * onForeground only if that activity is not skipped and the place's interval has passed since the
 * stop. The listener and callbacks are set up by register.
 */
package ad.overlay;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalladex.adshell.http.AdBean;

import java.util.List;

import base.AppContextHolder;
import ad.config.AdConfigManager;

public class ForegroundAdGate {

    /**
     * Number of activities started and not yet stopped. It rises in onActivityStarted and falls in
     * onActivityStopped.
     */
    public int startedCount;
    public long lastStopTime;
    /**
     * Set when the app goes to the background and cleared by the first activity start after that,
     * so the foreground check runs once per return.
     */
    public boolean pendingShow;

    public ForegroundListener listener;
    public String placeId;

    public interface ForegroundListener {
        List<String> getSkippedActivities();
        void onForeground(Activity activity);
        void onBackground(Activity activity);
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public final void notifyForeground(Activity activity) {
        if (listener != null) listener.onForeground(activity);
    }

    public final boolean shouldSkip(Activity activity) {
        if (activity == null) return true;
        // 过滤穿山甲SDK页面
        if (activity.getClass().getName().contains("com.bytedance.sdk")) return true;

        // Skip entries are compared with the activity's simple class name, so "MainActivity"
        // matches a class of that name in any package.
        List<String> skipList = listener != null ? listener.getSkippedActivities() : null;
        if (skipList != null) {
            for (String skip : skipList) {
                if (TextUtils.equals(activity.getClass().getSimpleName(), skip)) return true;
            }
        }
        return false;
    }

    public final boolean isIntervalElapsed() {
        AdConfigManager mgr = AdConfigManager.getInstance();
        AdBean.AdPlace place = mgr.getAdPlace(placeId);
        if (place != null) {
            // The interval is in seconds. With 30, this returns true only when more than 30000 ms
            // have passed since lastStopTime; a missing place always returns false.
            long intervalMs = place.getIntervalTime() * 1000L;
            long elapsed = System.currentTimeMillis() - lastStopTime;
            return elapsed > intervalMs;
        }
        return false;
    }

    public final void handleBackground(Activity activity) {
        TableAdManager.markReady();
        if (listener != null) listener.onBackground(activity);
    }

    public void register(ForegroundListener listener) {
        this.listener = listener;
        AppContextHolder.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
                // 从后台回到前台
                if (pendingShow) {
                    // Cleared before the checks, so a skipped activity or a too-short interval
                    // drops this return instead of waiting for the next activity start.
                    pendingShow = false;
                    if (!shouldSkip(activity) && isIntervalElapsed()) {
                        notifyForeground(activity);
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {}

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                // 所有页面都已停止，应用进入后台
                if (startedCount <= 0) {
                    pendingShow = true;
                    lastStopTime = System.currentTimeMillis();
                    handleBackground(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {}
        });
    }
}
