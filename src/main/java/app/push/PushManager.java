package app.push;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.aaid.HmsInstanceId;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import app.push.report.PushReporter;

/**
 * Starts the push platforms' SDKs. Each answers with a registration id (Xiaomi through its
 * receiver, Huawei here), which is saved and reported with the provider's data.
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
        Context app = context.getApplicationContext();
        MiPushClient.registerPush(app, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        PushClient.getInstance(app).initialize();
        PushClient.getInstance(app).turnOnPush(state -> {
        });
        new Thread(() -> {
            try {
                String token = HmsInstanceId.getInstance(app).getToken("YOUR_HUAWEI_APP_ID", "HCM");
                if (!TextUtils.isEmpty(token)) {
                    PushPlatform.saveRegId("huawei", token);
                    PushReporter.getInstance().report();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
