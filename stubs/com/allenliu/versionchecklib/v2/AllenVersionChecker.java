package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.RequestVersionBuilder;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Stand-in for AllenVersionChecker (an app-update checker not on Maven Central): requestVersion()
 * builds a version request whose mission asks the update server and offers the update the app
 * picks from the reply (as a notification that opens the download link). cancelAllMission stops
 * the requests still running.
 */
public class AllenVersionChecker {

    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();
    private final OkHttpClient client = new OkHttpClient();

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public RequestVersionBuilder requestVersion() {
        return new RequestVersionBuilder();
    }

    public Call newCall(Request request) {
        return client.newCall(request);
    }

    public void cancelAllMission() {
        client.dispatcher().cancelAll();
    }
}
