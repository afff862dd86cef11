/*
 * View contract for a paged city screen: show one city at a position, install page fragments, end
 * refresh.
 */
package app.weather.view;

import com.dorromex.weather.ui.home.WeatherFragment;

import java.util.List;

import app.weather.main.module.city.data.model.CityInfo;
import app.base.common.ui.mvp.BaseView;

public interface PageListView extends BaseView {

    void showPageItem(CityInfo cityInfo, int positon);

    void showPages(List<WeatherFragment> fragments);
    void onRefreshDone();
}
