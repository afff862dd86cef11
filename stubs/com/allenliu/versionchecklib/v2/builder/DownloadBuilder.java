/*
 * Imitates AllenVersionChecker's mission: executeMission sends the version request through okhttp
 * and passes the reply to the listener on the main looper.
 */
package com.allenliu.versionchecklib.v2.builder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.allenliu.versionchecklib.v2.ui.VersionService;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for AllenVersionChecker's mission (see com.allenliu.versionchecklib.v2.AllenVersionChecker):
 * executeMission sends the version request; the reply goes to the listener on the main looper, and
 * the update it returns is offered by {@link VersionService}.
 */
public class DownloadBuilder {

    private final RequestVersionBuilder request;
    private final RequestVersionListener listener;
    private UIData versionBundle;

    DownloadBuilder(RequestVersionBuilder request, RequestVersionListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public UIData getVersionBundle() {
        return versionBundle;
    }

    public void executeMission(Context context) {
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        HttpUrl base = request.url == null ? null : HttpUrl.parse(request.url);
        if (base == null) {
            main.post(() -> listener.onRequestVersionFailure("bad url: " + request.url));
            return;
        }
        HttpUrl.Builder url = base.newBuilder();
        for (Map.Entry<String, Object> p : request.params.entrySet()) {
            url.addQueryParameter(p.getKey(), String.valueOf(p.getValue()));
        }
        Call call = AllenVersionChecker.getInstance().newCall(new Request.Builder().url(url.build()).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (!c.isCanceled()) main.post(() -> listener.onRequestVersionFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                boolean ok = response.isSuccessful();
                response.close();
                main.post(() -> {
                    if (!ok) {
                        listener.onRequestVersionFailure("HTTP " + response.code());
                        return;
                    }
                    versionBundle = listener.onRequestVersionSuccess(DownloadBuilder.this, body);
                    if (versionBundle != null) VersionService.enqueueWork(app, DownloadBuilder.this);
                });
            }
        });
    }
}
