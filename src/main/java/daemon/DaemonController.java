package daemon;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Keep-alive settings: the service the daemon keeps running and whether the daemon is on. A kept
 * service asks {@link #restart} when it goes away.
 */
public class DaemonController {

    private static final String PREFS = "daemon_controller";
    private static DaemonController instance;

    public static synchronized DaemonController getInstance() {
        if (instance == null) {
            instance = new DaemonController();
        }
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void registerService(Context context, String className) {
        prefs(context).edit().putString("service", className).apply();
    }

    public void setDaemonEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("enabled", enabled).apply();
    }

    /** Starts the registered service again while the daemon is on. */
    public void restart(Context context) {
        String className = prefs(context).getString("service", null);
        if (className != null && prefs(context).getBoolean("enabled", false)) {
            ServiceLauncher.launch(context, new Intent().setClassName(context, className));
        }
    }
}
