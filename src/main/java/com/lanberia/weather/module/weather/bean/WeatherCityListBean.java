/*
 * Holds one entry per followed city for the drawer, each with the full area name, a weather code
 * and text, and the day's low and high. The list and every string field stay null until set, so
 * readers should expect null for anything absent.
 */
package com.lanberia.weather.module.weather.bean;

import java.util.List;

/** Today's weather of each followed city, for the city drawer. */
public class WeatherCityListBean {

    public List<WeatherCityBean> weatherCityBean;

    public List<WeatherCityBean> getWeatherCityBean() {
        return weatherCityBean;
    }

    public static class WeatherCityBean {
        public String areaFullName;
        public int weatherCode;
        public String weatherText;
        public float tempLow;
        public float tempHigh;

        public String getAreaFullName() {
            return areaFullName;
        }

        public int getWeatherCode() {
            return weatherCode;
        }

        public String getWeatherText() {
            return weatherText;
        }

        public float getTempLow() {
            return tempLow;
        }

        public float getTempHigh() {
            return tempHigh;
        }
    }
}
