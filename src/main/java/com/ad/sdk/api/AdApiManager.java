/*
 * Creates one Retrofit AdApiService on the shared ApiFactory client and hands it out through a
 * lazily built singleton. getAdConfig returns an RxJava Observable of the server's envelope around
 * an AdBean.
 */
package com.ad.sdk.api;

import com.jalladex.adshell.http.AdBean;

import base.http.ApiFactory;
import base.net.ApiResponse;
import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;

/**
 * Client of the ad server: the ad config (places, networks, switches) the app shows its ads by.
 */
public class AdApiManager {

    public interface AdApiService {
        @GET("common/v3/ad/config")
        Observable<ApiResponse<AdBean>> getAdConfig();
    }

    private static volatile AdApiManager instance;
    private AdApiService apiService;

    public static AdApiManager getInstance() {
        if (instance == null) {
            synchronized (AdApiManager.class) {
                if (instance == null) {
                    instance = new AdApiManager();
                }
            }
        }
        return instance;
    }

    public synchronized AdApiService getApiService() {
        if (apiService == null) {
            // This URL is only the fallback, because ApiFactory prefers the weather.server system
            // property. The service is built once, on the first call, so a property set afterwards
            // has no effect on it.
            apiService = ApiFactory.getInstance().create(AdApiService.class, "https://api.app.example/");
        }
        return apiService;
    }
}
