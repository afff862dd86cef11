package weather.page.model;

import app.weather.main.module.city.data.model.CityInfo;

/**
 * Pairs a city page with its position in a page list, exposed through two getters.
 */
public class PageInfo {

    public CityInfo weatherPage;
    public int position;

    public CityInfo getWeatherPage() {
        return weatherPage;
    }

    public int getPosition() {
        return position;
    }

}
