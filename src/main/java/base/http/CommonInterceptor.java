/*
 * Rewrites each request's URL on the shared client to append the app's channel, package, version
 * name and code, and Android SDK level as query parameters, read from the AppContextHolder app.
 */
package base.http;

import android.os.Build;

import java.io.IOException;

import base.AppContextHolder;
import common.util.AppInfoHelper;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common query parameters to every request: channel, package, version name and code,
 * and the Android version.
 */
public class CommonInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        AppContextHolder app = AppContextHolder.getApp();
        // Until the app holder is set, the request goes out unchanged rather than failing.
        if (app == null) {
            return chain.proceed(request);
        }
        HttpUrl.Builder url = request.url().newBuilder();
        String channel = AppInfoHelper.getChannel(app);
        // cid is left out when AppInfoHelper finds no channel, while the other four parameters are
        // added whenever the app is present.
        if (channel != null) {
            url.addQueryParameter("cid", channel);
        }
        url.addQueryParameter("pg", app.getPackageName());
        url.addQueryParameter("v_name", app.getVersionName());
        url.addQueryParameter("v_code", String.valueOf(app.getVersionCode()));
        url.addQueryParameter("os", String.valueOf(Build.VERSION.SDK_INT));
        // addQueryParameter appends rather than replaces, so a URL that already carries v_code
        // ends up with two v_code parameters.
        return chain.proceed(request.newBuilder().url(url.build()).build());
    }
}
