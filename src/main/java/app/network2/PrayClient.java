/*
 * Supplies one shared factory for Retrofit services aimed at the prayer server, and caches the
 * prayer service. createService sets up OkHttp the way HolidayClient does, but adds
 * HeaderInterceptor after CommonInterceptor. It reads the same weather.server property, with a
 * different default host. getPrayService builds the proxy once and hands that same proxy to every
 * later caller.
 */
package app.network2;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import base.AppContextHolder;
import base.http.CommonInterceptor;
import base.http.HeaderInterceptor;
import base.log.Logger;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 祈福接口
 */
public class PrayClient {
    public static volatile PrayClient instance;

    /**
     * The volatile field, plus the second check inside the lock, keeps racing first callers to a
     * single instance.
     */
    public static PrayClient getInstance() {
        if (instance == null) {
            synchronized (PrayClient.class) {
                if (instance == null) {
                    instance = new PrayClient();
                }
            }
        }
        return instance;
    }

    /**
     * Every call creates a new OkHttpClient and Retrofit, so repeated calls do not share
     * connections; getPrayService avoids this by caching.
     */
    public final <T> T createService(Class<? extends T> serviceClass) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS);

        // Logs full bodies in a debug build. Messages starting with "{" go under HttpBody, and all
        // other lines go under Http.
        HttpLoggingInterceptor httpLogger = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                if (TextUtils.isEmpty(message)) return;

                boolean jsonMessage =  message.startsWith("{");
                if (jsonMessage) {
                    Logger.d("HttpBody", message);
                } else {
                    Logger.d("Http", message);
                }
            }
        });
        // Outside debug builds the logger stays installed at NONE and prints nothing.
        httpLogger.setLevel(AppContextHolder.getInstance().isDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(httpLogger);

        //添加https支持
        try {
            SslUtil.SslConfig config = SslUtil.createDefaultSslConfig();
            builder.sslSocketFactory(config.socketFactory, config.trustManager);
        } catch (Exception e) {
            // On an Exception the client keeps OkHttp's default TLS; an AssertionError from
            // SslUtil is not caught here.
            e.printStackTrace();
        }

        builder.addInterceptor(new CommonInterceptor());
        // HeaderInterceptor runs after CommonInterceptor, and both run after the logger, so a
        // logged request lacks anything they add to it.
        builder.addInterceptor(new HeaderInterceptor());



        OkHttpClient okHttpClient = builder.build();

        Gson gson = new Gson();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

        AppContextHolder.getInstance().isDebug();
        // Because the property name is shared, setting weather.server points both this client and
        // HolidayClient at the same host.
        retrofitBuilder.baseUrl(System.getProperty("weather.server", "https://api.calendar-two.example"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create());

        Retrofit retrofit = retrofitBuilder.build();

        return retrofit.create(serviceClass);
    }

    public PrayService prayService;

    public PrayService getPrayService() {
        if (prayService == null) {
            prayService = createService(PrayService.class);
        }

        return prayService;
    }

}
