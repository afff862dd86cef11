/*
 * Supplies one shared factory for Retrofit services aimed at the holiday server, and caches the
 * holiday service. createService builds an OkHttp client with 60-second timeouts, debug-only body
 * logging, TLS settings from SslUtil and CommonInterceptor. It then wraps that client in Retrofit
 * with Gson parsing and RxJava 3 Observables. getHolidayService runs createService once and reuses
 * the resulting proxy.
 */
package app.network2;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import base.AppContextHolder;
import base.http.CommonInterceptor;
import base.log.Logger;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 假期接口
 */
public class HolidayClient {
    public static volatile HolidayClient instance;

    /**
     * Double-checked locking on the volatile field makes concurrent first callers share a single
     * instance.
     */
    public static HolidayClient getInstance() {
        if (instance == null) {
            synchronized (HolidayClient.class) {
                if (instance == null) {
                    instance = new HolidayClient();
                }
            }
        }
        return instance;
    }

    /**
     * Each call creates a new OkHttpClient, with its own connection pool, and a new Retrofit, so
     * the cached service from getHolidayService is the cheaper path.
     */
    public final <T> T createService(Class<? extends T> serviceClass) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS);

        // Logs full request and response bodies in a debug build. Lines starting with "{" are
        // tagged HttpBody as JSON, all others Http.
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
        // At NONE the interceptor stays installed but prints nothing outside debug builds.
        httpLogger.setLevel(AppContextHolder.getInstance().isDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(httpLogger);

        //添加https支持
        try {
            SslUtil.SslConfig config = SslUtil.createDefaultSslConfig();
            builder.sslSocketFactory(config.socketFactory, config.trustManager);
        } catch (Exception e) {
            // An Exception leaves OkHttp's default TLS setup in place; an AssertionError from
            // SslUtil is not an Exception and escapes this catch.
            e.printStackTrace();
        }

        // Interceptors run in the order added, so the logger sees the request before
        // CommonInterceptor handles it.
        builder.addInterceptor(new CommonInterceptor());



        OkHttpClient okHttpClient = builder.build();

        Gson gson = new Gson();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

        AppContextHolder.getInstance().isDebug();
        // When the weather.server system property is set, it replaces the default host;
        // HolidayService paths start with a slash, so any path part of this URL is dropped.
        retrofitBuilder.baseUrl(System.getProperty("weather.server", "http://www.calendar-one.example"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create());

        Retrofit retrofit = retrofitBuilder.build();

        return retrofit.create(serviceClass);
    }

    public HolidayService holidayService;

    /**
     * Built on the first call only; later calls return the stored proxy.
     */
    public HolidayService getHolidayService() {
        if (holidayService == null) {
            holidayService = createService(HolidayService.class);
        }

        return holidayService;
    }

}
