/*
 * View contract through which a WeatherRainBean is handed over for display.
 */
package app.weather.view;

import com.lanberia.weather.module.weather.bean.WeatherRainBean;

import app.base.common.ui.mvp.BaseView;

public interface RainView extends BaseView {

    void showRain(WeatherRainBean rainBean);
}
