package weather.fifteen.contract;

import com.lanberia.weather.module.fifteen.bean.FifteenWeatherBean;

import app.base.common.ui.mvp.BaseView;
import weather.fifteen.adapter.FifteenIndicatorAdapter;

import java.util.List;

/**
 * View contract for the fifteen weather screen. Loading can be shown and hidden, and
 * showFifteenWeather hands over the weather entries together with the DateItem titles for the tab
 * indicator.
 */
public interface FifteenView extends BaseView {
    void hideLoading();
    void showLoading();
    void showFifteenWeather(List<FifteenWeatherBean.FifteenWeather> weatherList, List<FifteenIndicatorAdapter.DateItem> monthTitles);
}
