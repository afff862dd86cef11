package app.core.main.launch;

import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.module.common.launch.listener.OnLaunchListener;
import base.AppContextHolder;

/**
 * Opens the app from outside it (a push or notification click): the app starter brings up the
 * launch screen, then each registered launch listener is told, in the order registered.
 */
public class AppLauncher {

    /** Starts the app from a context that is no activity. */
    public interface AppStarter {
        void startApp();
    }

    private static volatile AppLauncher instance;

    private final List<OnLaunchListener> listeners = new CopyOnWriteArrayList<>();

    public static AppLauncher getInstance() {
        if (instance == null) {
            synchronized (AppLauncher.class) {
                if (instance == null) {
                    instance = new AppLauncher();
                }
            }
        }
        return instance;
    }

    public void addListener(OnLaunchListener listener) {
        listeners.add(listener);
    }

    public void register(OnLaunchListener listener) {
        addListener(listener);
    }

    public AppStarter getAppStarter() {
        return () -> {
            Context context = AppContextHolder.getAppContext();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            for (OnLaunchListener listener : listeners) {
                listener.onLaunch();
            }
        };
    }
}
