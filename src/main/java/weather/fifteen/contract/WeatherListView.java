package weather.fifteen.contract;

import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;

import app.base.common.ui.mvp.BaseView;

import java.util.List;

/**
 * View contract that receives a ready-built list of BaseWeatherModel items to display.
 */
public interface WeatherListView extends BaseView {
    void showWeatherList(List<BaseWeatherModel> modelList);
}
