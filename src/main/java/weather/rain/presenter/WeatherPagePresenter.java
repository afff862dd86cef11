/*
 * Builds the list of city weather pages for a PageListView and tracks which page is shown.
 * loadPages reads the saved cities. With none, it only requests location. Otherwise it shows them
 * through setPages and also requests location when no located city exists yet. setPages keeps the
 * list for selectPage and creates one WeatherFragment per city.
 */
package weather.rain.presenter;

import androidx.fragment.app.Fragment;

import com.dorromex.weather.ui.home.WeatherFragment;

import app.base.common.ui.mvp.BasePresenter;
import util.CollectionHelper;
import app.location.LocationManager;
import app.weather.main.module.city.data.CityManager;
import app.weather.main.module.city.data.model.CityInfo;
import app.weather.view.PageListView;

import java.util.ArrayList;
import java.util.List;

public class WeatherPagePresenter extends BasePresenter<PageListView> {

    public List<CityInfo> weatherPages;

    public void setPages(List<CityInfo> childPages) {
        // A null or empty list leaves the stored pages and the view unchanged.
        if (CollectionHelper.isEmpty(childPages)) {
            return;
        }

        this.weatherPages = childPages;
        // The first city is shown as the current item before the fragments are handed to the view.
        if (view != null) {
            ((PageListView) view).showPageItem(childPages.get(0), 0);
        }

        List<WeatherFragment> fragments = new ArrayList<>();
        for (CityInfo page: childPages) {
            fragments.add(WeatherFragment.newInstance(page));
        }

        if (view != null) {
            ((PageListView) view).showPages(fragments);
        }
    }

    public void loadPages(Fragment context) {
        List<CityInfo> pages = CityManager.getInstance().getCityList();
        if (CollectionHelper.isEmpty(pages)) {
            LocationManager.getInstance().requestLocationFromFragment(context, true);
        } else {
            boolean located = CityManager.getInstance().hasLocatedCity();
            if (!located) {
                setPages(pages);
                LocationManager.getInstance().requestLocationFromFragment(context, true);
            } else {
                setPages(pages);
            }
        }
    }

    public void refreshView() {
        if (view != null) {
            ((PageListView) view).onRefreshDone();
        }
    }

    public void selectPage(int position) {
        if (CollectionHelper.isEmpty(weatherPages)) {
            return;
        }

        // Out-of-range positions are ignored; with three pages, only 0 to 2 are shown, and -1 or 3
        // do nothing.
        if (position >= 0 && position <= weatherPages.size() - 1) {
            CityInfo currentPage = weatherPages.get(position);
            if (view != null) {
                ((PageListView) view).showPageItem(currentPage, position);
            }
        }
    }

}
