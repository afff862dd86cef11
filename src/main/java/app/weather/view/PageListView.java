package app.weather.view;

import com.lanberia.weather.module.weather.WeatherPageFragment;

import java.util.List;

import app.weather.module.city.model.CityInfo;
import lib.base.mvp.BaseView;

/**
 * Contract for a screen hosting one page per city.
 */
public interface PageListView extends BaseView {

    /**
     * Parameter name kept as declared; it is the page position for this city.
     */
    void showPageItem(CityInfo cityInfo, int positon);

    void showPages(List<WeatherPageFragment> fragments);
    /**
     * Called when a refresh ends, so the view can stop its refresh indicator.
     */
    void onRefreshDone();
}
