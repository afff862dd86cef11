/*
 * A lazy singleton whose Retrofit service is created through ApiServiceFactory on first request
 * and then reused for every call.
 */
package app.api;

import com.dorromex.weather.mid.appconfig.bean.AppConfigBean;
import com.lanberia.weather.module.weather.bean.WeatherCityListBean;

import app.network.ApiServiceFactory;
import base.net.ApiResponse;
import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The app-level API (app config, the followed cities' weather), built by the same factory as the
 * weather API.
 */
public class ApiManager {

    /**
     * Both calls return an Observable of ApiResponse. The city-list call posts a URL-encoded form
     * whose only field is data.
     */
    public interface ApiService {
        @GET("/common/v3/app/config")
        Observable<ApiResponse<AppConfigBean>> getAppConfig();

        @FormUrlEncoded
        @POST("/weather/v3/cities")
        Observable<ApiResponse<WeatherCityListBean>> getWeatherCityList(@Field("data") String data);
    }

    private static ApiManager instance;
    private ApiService apiService;

    /**
     * Synchronized on the class, so threads racing on the first call still share one instance.
     */
    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    public ApiService getApiService() {
        // Built only on first use; later calls return the same proxy.
        if (apiService == null) {
            apiService = ApiServiceFactory.getInstance().createService(ApiService.class);
        }
        return apiService;
    }
}
