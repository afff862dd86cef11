/*
 * Holds a city's home weather in two parts: the real-time conditions and today's forecast.
 * WeatherTabFragment reads it both from the JSON cache and from the network, and uses the
 * real-time weather code and night flag to pick the background.
 */
package com.lanberia.weather.module.weather.bean;

/**
 * The home weather of one city (/weather/v3/home): the weather now and today's forecast. Cached as
 * JSON under "sp_key_weather_data" + city id for the notification and the widgets.
 */
public class WeatherBean {

    /**
     * Both parts are null until set; showBackground checks the real-time part before use.
     */
    public WeatherRealTime weatherRealTime;
    public WeatherDay weatherToday;

    public WeatherRealTime getWeatherRealTime() {
        return weatherRealTime;
    }

    public WeatherDay getWeatherToday() {
        return weatherToday;
    }

    /**
     * The conditions right now; weatherCode and night together pick the background image and
     * animation.
     */
    public static class WeatherRealTime {
        public int weatherCode;
        public float temperature;
        public String weatherText;
        public float aqi;
        public String aqiText;
        public boolean night;

        public int getWeatherCode() {
            return weatherCode;
        }

        public float getTemperature() {
            return temperature;
        }

        public String getWeatherText() {
            return weatherText;
        }

        public float getAqi() {
            return aqi;
        }

        public String getAqiText() {
            return aqiText;
        }

        public boolean isNight() {
            return night;
        }
    }

    /**
     * Today's forecast: the day's weather code and text, with its low and high.
     */
    public static class WeatherDay {
        public int weatherCode;
        public String weatherText;
        public float tempLow;
        public float tempHigh;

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
