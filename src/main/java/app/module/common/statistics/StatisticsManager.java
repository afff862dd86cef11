/*
 * A singleton that builds the PendingIntent the widgets use to open the app's launcher activity.
 */
package app.module.common.statistics;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Intents of the home-screen widgets: a click opens the app at its launcher page.
 */
public class StatisticsManager {

    private static StatisticsManager instance;

    public static synchronized StatisticsManager getInstance() {
        if (instance == null) {
            instance = new StatisticsManager();
        }
        return instance;
    }

    public PendingIntent getWidgetClickIntent(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Null when the package has no launcher activity.
        if (intent == null) {
            return null;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT makes each call return the same PendingIntent.
        // FLAG_IMMUTABLE is needed from Android 12 on.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public PendingIntent getLaunchPendingIntent(Context context) {
        return getWidgetClickIntent(context);
    }
}
