package com.lanberia.weather.module.forty.bean;

import java.util.List;

/** The next forty days of one city (/weather/v3/forty), today first. */
public class FortyBean {

    public List<FortyDay> weatherList;

    public List<FortyDay> getWeatherList() {
        return weatherList;
    }

    public static class FortyDay {
        public String date;
        public String week;
        public String weatherText;
        public float tempHigh;
        public float tempLow;
        public boolean rain;
    }
}
