/*
 * Keeps the single push manager and the provider whose data goes with the registration report.
 * getTokenProvider returns null until init has run. init also starts the Xiaomi and vivo push
 * SDKs.
 */
package app.push;

import android.content.Context;

import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * Starts the push platforms' SDKs; Xiaomi's receiver saves and reports the registration id with
 * the provider's data.
 */
public class PushManager {

    private static PushManager instance;
    private PushTokenProvider tokenProvider;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public PushTokenProvider getTokenProvider() {
        return tokenProvider;
    }

    public void init(Context context, PushTokenProvider provider) {
        this.tokenProvider = provider;
        // The SDKs get the application context, not the caller's context, which may be an
        // activity.
        Context app = context.getApplicationContext();
        MiPushClient.registerPush(app, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        PushClient.getInstance(app).initialize();
        // The state that vivo passes to this callback is ignored.
        PushClient.getInstance(app).turnOnPush(state -> {
        });
    }
}
