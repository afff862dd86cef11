package app.network;

import com.lanberia.weather.module.aqi.bean.AqiBean;
import com.lanberia.weather.module.aqi.bean.CityRankBean;
import com.lanberia.weather.module.city.bean.SearchCityBean;
import com.lanberia.weather.module.city.bean.SelectCityBean;
import com.lanberia.weather.module.fifteen.bean.FifteenWeatherBean;
import com.lanberia.weather.module.forty.bean.FortyBean;
import com.lanberia.weather.module.weather.bean.WeatherBean;
import com.lanberia.weather.module.weather.bean.WeatherRainBean;

import app.base.common.data.model.ApiResponse;

import g.a.a.b.f_2;

import java.util.Map;

import m.b0.e_2;
import m.b0.r;
import m.b0.s;

/**
 * 天气接口
 */
public interface WeatherApi {
    /**
     * Every method wraps its result in ApiResponse. The Map-taking methods pass the caller's map
     * as given.
     */
    @e_2("/common/v3/city/search")
    f_2<ApiResponse<SearchCityBean>> searchCity(@r("keyword") String keyword);

    @e_2("/common/v3/city/lists")
    f_2<ApiResponse<SelectCityBean>> getCityList();

    @e_2("/weather/v3/home")
    f_2<ApiResponse<WeatherBean>> getWeatherHome(@s Map<String, String> requestBody);

    @e_2("/weather/v3/rain")
    f_2<ApiResponse<WeatherRainBean>> getRain(@s Map<String, String> requestBody);

    @e_2("/weather/v3/aqi")
    f_2<ApiResponse<AqiBean>> getAqi(@s Map<String, String> requestBody);

    @e_2("/weather/v3/ranking")
    f_2<ApiResponse<CityRankBean>> getRanking(@s Map<String, String> requestBody);

    @e_2("/weather/v3/forty")
    f_2<ApiResponse<FortyBean>> getForty(@s Map<String, String> requestBody);

    /**
     * Same path as getCityList, with the level and area_id parameters added.
     */
    @e_2("/common/v3/city/lists")
    f_2<ApiResponse<SelectCityBean>> getCityListByArea(@r("level") int areaLevel,
                                                       @r("area_id") int areaId);

    @e_2("/weather/v3/fifteen")
    f_2<ApiResponse<FifteenWeatherBean>> getFifteenWeather(@s Map<String, String> requestBody);
}
