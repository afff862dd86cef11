/*
 * Row model for the home city list: type gives the row kind (HomeTabPresenter uses 1 for city
 * rows, plus 2 and 3), and city is set only for type-1 rows.
 */
package home.cityitem;

import app.weather.main.module.city.data.model.CityInfo;

/**
 * 城市列表项
 *
 */
public class CityListItem {
    // 城市信息
    public CityInfo city;

    // 类型
    public int type;

    public CityInfo getCity() {
        return city;
    }

    public int getType() {
        return type;
    }

    public void setCity(CityInfo city) {
        this.city = city;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CityListItem(int type) {
        this.type = type;
    }

    public CityListItem() {
    }
}
