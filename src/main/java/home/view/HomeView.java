package home.view;

import base.mvp.BaseView;
import home.cityitem.CityListItem;

import java.util.List;

public interface HomeView extends BaseView {
    void showCityItems(List<CityListItem> itemList);

    void refreshCities();

    void setTabBarVisible(boolean visible);

    void notifyTabSelected(String tabType);
}
