package base.http;

import android.text.TextUtils;

import java.io.IOException;

import base.AppContextHolder;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds who is asking to every request: the signed-in user's token and uuid (as the app hands
 * them through its hooks: WeatherApp's getChannelId returns the token and getServerHost the
 * uuid), the platform id and the version name. Values the app lacks are left out.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        AppContextHolder app = AppContextHolder.getApp();
        if (app != null) {
            put(builder, "token", app.getChannelId());
            put(builder, "uuid", app.getServerHost());
            put(builder, "platform", String.valueOf(app.getPlatformId()));
            put(builder, "version", app.getVersionName());
        }
        return chain.proceed(builder.build());
    }

    private static void put(Request.Builder builder, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.header(name, value);
        }
    }
}
