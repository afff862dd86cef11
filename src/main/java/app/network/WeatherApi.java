/*
 * Declares the backend's weather and city endpoints as a Retrofit interface. The proxy from
 * ApiServiceFactory sends each method as a GET to the configured host. The Gson-decoded
 * ApiResponse envelope is emitted through an RxJava 3 Observable. Paths start with "/", so
 * Retrofit resolves them from the host root.
 */
package app.network;

import com.lanberia.weather.module.aqi.bean.AqiBean;
import com.lanberia.weather.module.aqi.bean.CityRankBean;
import com.lanberia.weather.module.city.bean.SearchCityBean;
import com.lanberia.weather.module.city.bean.SelectCityBean;
import com.lanberia.weather.module.fifteen.bean.FifteenWeatherBean;
import com.lanberia.weather.module.forty.bean.FortyBean;
import com.lanberia.weather.module.weather.bean.WeatherBean;
import com.lanberia.weather.module.weather.bean.WeatherRainBean;

import base.net.ApiResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 天气接口
 */
public interface WeatherApi {
    @GET("/common/v3/city/search")
    Observable<ApiResponse<SearchCityBean>> searchCity(@Query("keyword") String keyword);

    @GET("/common/v3/city/lists")
    Observable<ApiResponse<SelectCityBean>> getCityList();

    /**
     * Each map entry becomes one query parameter. Retrofit rejects null keys or values.
     */
    @GET("/weather/v3/home")
    Observable<ApiResponse<WeatherBean>> getWeatherHome(@QueryMap Map<String, String> requestBody);

    @GET("/weather/v3/rain")
    Observable<ApiResponse<WeatherRainBean>> getRain(@QueryMap Map<String, String> requestBody);

    @GET("/weather/v3/aqi")
    Observable<ApiResponse<AqiBean>> getAqi(@QueryMap Map<String, String> requestBody);

    @GET("/weather/v3/ranking")
    Observable<ApiResponse<CityRankBean>> getRanking(@QueryMap Map<String, String> requestBody);

    @GET("/weather/v3/forty")
    Observable<ApiResponse<FortyBean>> getForty(@QueryMap Map<String, String> requestBody);

    /**
     * Uses the same path as getCityList, with level and area_id sent as integer query parameters.
     */
    @GET("/common/v3/city/lists")
    Observable<ApiResponse<SelectCityBean>> getCityListByArea(@Query("level") int areaLevel,
                                                       @Query("area_id") int areaId);

    @GET("/weather/v3/fifteen")
    Observable<ApiResponse<FifteenWeatherBean>> getFifteenWeather(@QueryMap Map<String, String> requestBody);
}
