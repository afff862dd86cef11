package com.lanberia.weather.module.weather.bean;

/** The rain forecast of the next two hours (/weather/v3/rain). */
public class WeatherRainBean {

    public String description;

    public String getDescription() {
        return description;
    }
}
