package app.push.report;

import org.json.JSONObject;

import app.codec.CodecUtils;
import app.network.HttpClient;
import app.push.PushManager;
import app.push.PushPlatform;
import app.push.PushTokenProvider;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Reports the push registration ids with the app's data (the followed cities) to the server, so
 * that pushes reach this device. Nothing is sent before a platform has registered.
 */
public class PushReporter {

    private static PushReporter instance;

    public static synchronized PushReporter getInstance() {
        if (instance == null) {
            instance = new PushReporter();
        }
        return instance;
    }

    public void report() {
        JSONObject regIds = PushPlatform.getRegIds();
        if (regIds.length() == 0) {
            return;
        }
        String data = null;
        try {
            JSONObject params = new JSONObject();
            params.put("reg_ids", regIds);
            PushTokenProvider provider = PushManager.getInstance().getTokenProvider();
            params.put("extra", provider != null ? provider.getRegId() : null);
            data = CodecUtils.encode(params.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.getInstance().getApi()
                .reportPush(data)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                }, throwable -> {
                });
    }
}
