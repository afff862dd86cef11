/*
 * Shows a table ad no more than once per configured interval, and only after the app has been to
 * the background since the last request. The static ready flag is set by markReady, which
 * ForegroundAdGate calls on background, and cleared by showAd. The last show time is kept in MMKV,
 * so the interval holds across app restarts. scheduleShow debounces requests and checks every
 * condition before calling showAd, and the listener hears onShow and onDismiss.
 */
package ad.overlay;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Handler;
import android.view.View;

import com.jalladex.adshell.http.AdBean;

import java.util.List;

import app.ads.AdTypeFactory;
import app.storage.MmkvHelper;
import ad.config.AdConfigManager;
import ad.core.AdListener;
import ad.core.AdViewConfig;

public class TableAdManager {

    public interface TableAdListener {
        void onShow();
        void onDismiss();
    }

    public TableAdListener listener;
    public AdTypeFactory adLoader;
    /**
     * True from onAdShow until onAdDismiss or onError, and it blocks scheduled shows during that
     * time.
     */
    public boolean adShowing = false;
    public Handler handler;
    /**
     * Static, so it is shared with ForegroundAdGate. It is false at process start until markReady
     * runs.
     */
    public static boolean ready;

    public static void onSplashEvent(boolean loaded) {
    }

    public static boolean isReady() {
        return ready;
    }

    public static void markReady() {
        ready = true;
    }

    public boolean isHotSplashOnTop(Activity activity) {
        if (activity == null) return false;
        ActivityManager am = (ActivityManager) activity.getSystemService(Activity.ACTIVITY_SERVICE);
        // Looks at up to 10 tasks and returns true if any has this app's HotSplashActivity on top,
        // which keeps a table ad from loading over that screen.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(10);
        if (tasks == null) return false;
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.topActivity.getPackageName().equals(activity.getPackageName())
                    && task.topActivity.getClassName().contains("HotSplashActivity")) {
                return true;
            }
        }
        return false;
    }

    public void showAd(Activity activity, AdViewConfig config) {
        if (adLoader == null) {
            adLoader = new AdTypeFactory();
        }
        adLoader.loadAd(activity, config, new AdListener() {
            @Override
            public void onAdRendered(View view) {}

            @Override
            public void onAdShow() {
                adShowing = true;
                if (listener != null) listener.onShow();
            }

            @Override
            public void onAdDismiss() {
                adShowing = false;
                if (listener != null) listener.onDismiss();
            }

            @Override
            public void onAdLoaded() {}

            @Override
            public void onAdClicked() {}

            // An error is reported to the listener as onDismiss, so the listener can get onDismiss
            // without an earlier onShow.
            @Override
            public void onError() {
                adShowing = false;
                if (listener != null) listener.onDismiss();
            }
        });
        // The time is stored and ready is reset when loading is requested, not on show. A failed
        // load therefore still starts a new interval and needs another trip to the background.
        MmkvHelper.putLong("kv_key_table_show_time", System.currentTimeMillis());
        ready = false;
    }

    public void scheduleShow(Activity activity, AdViewConfig config) {
        if (handler == null) {
            handler = new Handler();
        }
        // Dropping pending callbacks first means that, of several calls within 500 ms, only the
        // last one runs its checks.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (config == null) return;

                String placeId = config.getPlaceId();
                AdConfigManager mgr = AdConfigManager.getInstance();
                AdBean.AdPlace place = mgr.getAdPlace(placeId);
                if (place == null) return;

                // The interval is in seconds. With 120, a show needs more than 120000 ms since the
                // stored time. The stored time defaults to 0, so with nothing stored the time
                // check passes.
                long intervalMillis = place.getIntervalTime() * 1000L;
                if (intervalMillis <= 0) return;

                long lastShow = MmkvHelper.getLongWithDefault("kv_key_table_show_time", 0L);
                long now = System.currentTimeMillis();
                if ((now - lastShow) > intervalMillis
                        && TableAdManager.isReady()
                        && !adShowing
                        && !isHotSplashOnTop(activity)) {
                    showAd(activity, config);
                }
            }
        }, 500L);
    }

    public void setListener(TableAdListener listener) {
        this.listener = listener;
    }

    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (adLoader != null) {
            adLoader.destroy();
            adLoader = null;
        }
    }
}
