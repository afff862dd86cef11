/*
 * Callbacks that HomeTabPresenter uses to send city rows, city refreshes, drawer locking and tab
 * selection to the screen.
 */
package home.view;

import app.base.common.ui.mvp.BaseView;
import home.cityitem.CityListItem;

import java.util.List;

public interface HomeView extends BaseView {
    void showCityItems(List<CityListItem> itemList);

    void refreshCities();

    void setDrawerLocked(boolean locked);

    void notifyTabSelected(String tabType);
}
