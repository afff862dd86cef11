/*
 * Requests rain data for one city and hands it to a RainView on the main thread. Each call logs
 * the city id and sends the city's request parameters on an io thread. Failures are dropped
 * without any view callback.
 */
package weather.rain.presenter;

import com.lanberia.weather.module.weather.bean.WeatherRainBean;

import base.log.Logger;
import app.base.common.ui.mvp.BasePresenter;
import app.weather.main.module.city.data.model.CityInfo;
import app.weather.view.RainView;
import app.network.ApiServiceFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

public class RainPresenter extends BasePresenter<RainView> {

    public void loadRain(CityInfo currentPage) {
        // A null city returns without logging or making a request.
        if (currentPage == null) {
            return;
        }

        Logger.log("fetch rain:" + currentPage.getCityId());
        Map<String, String> map = currentPage.getRequestParams();

        ApiServiceFactory.getInstance().getWeatherApi()
            .getRain(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> {
                // Any non-null response is forwarded even when its data is null, so showRain
                // receives whatever the data field holds.
                if (response != null) {
                    if (view != null) {
                        ((RainView) view).showRain((WeatherRainBean) response.data);
                    }
                }
            }, throwable -> {
                // Errors are ignored.
            });
    }

}
