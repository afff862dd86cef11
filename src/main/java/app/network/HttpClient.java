/*
 * Builds, on first use, the one shared client and its Api proxy for the server's form-encoded
 * report endpoints. getInstance hands out the single client, and getApi asks ApiFactory for an Api
 * proxy bound to the fixed host. Each endpoint takes one form field, "data", which the caller has
 * already encoded.
 */
package app.network;

import base.http.ApiFactory;
import base.net.ApiResponse;
import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Client of the app server's statistics and push-registration endpoints.
 */
public class HttpClient {

    public interface Api {
        /** The encoded {"common": {...}, "data": [events]} report. */
        @FormUrlEncoded
        @POST("/common/v3/statistics/report")
        Observable<ApiResponse<Object>> reportEvents(@Field("data") String data);

        /** The encoded push registration report. */
        @FormUrlEncoded
        @POST("/common/v3/push/report")
        Observable<ApiResponse<Object>> reportPush(@Field("data") String data);
    }

    private static HttpClient instance;
    private Api api;

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public synchronized Api getApi() {
        if (api == null) {
            // This is created once under the client's lock, and later calls return the same proxy.
            api = ApiFactory.getInstance().create(Api.class, "https://api.app.example");
        }
        return api;
    }
}
