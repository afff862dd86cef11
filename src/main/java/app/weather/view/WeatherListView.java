/*
 * View contract for a weather list: show an empty state or BaseWeatherModel items.
 */
package app.weather.view;

import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;

import java.util.List;

import app.base.common.ui.mvp.BaseView;

public interface WeatherListView extends BaseView {

    void showEmpty();

    void showWeatherList(List<BaseWeatherModel> weatherModels);
}
