package com.dorromex.weather.mid.daemon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import ad.config.AdConfigManager;
import daemon.DaemonController;

/**
 * The keep-alive host service. It runs in the foreground through the app's service-start hook
 * (the weather notification, or the placeholder), stays sticky, and asks the daemon to start it
 * again when the app's task is removed.
 */
public class DaemonHostService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        AdConfigManager.getInstance().initService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        DaemonController.getInstance().restart(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
