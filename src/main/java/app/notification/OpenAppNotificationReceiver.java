package app.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.main.launch.AppLauncher;

/**
 * Receives the tap on the weather and placeholder notifications (the broadcast their
 * buildOpenAppIntent sends) and opens the app as an outside click does.
 */
public class OpenAppNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLauncher.getInstance().getAppStarter().startApp();
    }
}
