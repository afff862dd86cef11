package daemon;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts a service from the background: as a foreground service from Android O on, where a plain
 * start is refused while the app is in the background.
 */
public class ServiceLauncher {

    public static void launch(Context context, Intent intent) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
