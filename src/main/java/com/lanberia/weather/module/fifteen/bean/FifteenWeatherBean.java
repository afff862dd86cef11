/*
 * Holds a fifteen-day forecast as a public list field with a getter. Each FifteenWeather entry
 * carries only its date and weekday as strings, and both are null until set.
 */
package com.lanberia.weather.module.fifteen.bean;

import java.util.List;

/** The next fifteen days of one city (/weather/v3/fifteen), today first. */
public class FifteenWeatherBean {

    public List<FifteenWeather> weatherList;

    public List<FifteenWeather> getWeatherList() {
        return weatherList;
    }

    public static class FifteenWeather {
        public String date;
        public String week;

        public String getDate() {
            return date;
        }

        public String getWeek() {
            return week;
        }
    }
}
