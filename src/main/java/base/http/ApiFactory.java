package base.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services on one shared OkHttp client that carries the app's common headers and
 * parameters. The base URL is the "weather.server" setting where it is set, else the one given.
 */
public class ApiFactory {

    private static ApiFactory instance;
    private final OkHttpClient client;

    private ApiFactory() {
        client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new CommonInterceptor())
                .build();
    }

    public static synchronized ApiFactory getInstance() {
        if (instance == null) {
            instance = new ApiFactory();
        }
        return instance;
    }

    public <T> T create(Class<T> serviceClass, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("weather.server", baseUrl))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }
}
