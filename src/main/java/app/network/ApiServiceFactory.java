/*
 * Builds Retrofit service proxies for the weather backend and hands them out through a lazily
 * created, process-wide singleton. getWeatherApi creates the WeatherApi proxy on its first call
 * and then reuses it. createService builds a new OkHttp client on every call, with 60-second
 * timeouts, a debug-only logging interceptor, two further interceptors and TLS settings from
 * SslHelper. It then joins that client to Retrofit with Gson conversion and RxJava 3 call
 * adapters.
 */
package app.network;

import android.text.TextUtils;

import com.google.gson.Gson;

import base.AppContextHolder;
import base.http.CommonInterceptor;
import base.http.HeaderInterceptor;
import base.log.Logger;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 中层接口调用工厂
 */
public class ApiServiceFactory {

    /**
     * Marked volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile ApiServiceFactory instance = null;

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, stops two racing threads from each creating one.
     */
    public static ApiServiceFactory getInstance() {
        if (instance == null) {
            synchronized (ApiServiceFactory.class) {
                if (instance == null) {
                    instance = new ApiServiceFactory();
                }
            }
        }
        return instance;
    }

    //===== API 服务 ========

    public WeatherApi weatherApi;

    /**
     * The proxy is cached because every createService call builds a separate OkHttp client.
     * Without the cache, each call would add another client.
     */
    public WeatherApi getWeatherApi() {
        if (weatherApi == null) {
            weatherApi = createService(WeatherApi.class);
        }
        return weatherApi;
    }

    //===== 创建 服务
    public final <T> T createService(Class<? extends T> serviceClass) {
        // 创建 OkHttp 客户端
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS) // 连接超时时间
            .readTimeout(60, TimeUnit.SECONDS) // 读写超时
            .writeTimeout(60, TimeUnit.SECONDS);

        // Empty lines are dropped. Lines starting with "{" are taken as JSON bodies and logged
        // under the HttpBody tag, and all other lines go under Http.
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                if (!TextUtils.isEmpty(message)) {
                    if (message.startsWith("{")) {
                        Logger.d("HttpBody", message);
                    } else {
                        Logger.d("Http", message);
                    }
                }
            }
        });
        // BODY logs headers and bodies only in debug builds; NONE makes release builds log
        // nothing.
        logInterceptor.setLevel(AppContextHolder.getApp().isDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // 请求日志拦截器
        httpClientBuilder.addInterceptor(logInterceptor);
        // Application interceptors run in the order they are added. The logging interceptor is
        // therefore outermost and sees the request before the header and common interceptors run.
        httpClientBuilder.addInterceptor(new HeaderInterceptor());

        // An Exception from building the SSL config is only printed, and the builder keeps
        // OkHttp's default TLS setup. AssertionError from SslHelper is an Error, so it is not
        // caught here.
        try {
            // 设置信任证书
            SslHelper.SslConfig sslConfig = SslHelper.defaultSslConfig();
            httpClientBuilder.sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }

        httpClientBuilder.addInterceptor(new CommonInterceptor());

        // httpClient 实例化
        OkHttpClient httpClient = httpClientBuilder.build();

        // gson
        Gson gson = new Gson();

        // The system property weather.server overrides the host. Without it, debug builds use
        // plain http and release builds use https.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // 设置接口地址base url
        retrofitBuilder.baseUrl(System.getProperty("weather.server",
            AppContextHolder.getApp().isDebug() ? "http://weather-service.example" : "https://weather-service.example"));

        retrofitBuilder.client(httpClient);
        // gson 转换适配
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        // rxjava支持
        retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());

        // Retrofit.create returns a dynamic proxy that turns each annotated interface method into
        // an HTTP call on this client.
        return retrofitBuilder.build().create(serviceClass);
    }
}
