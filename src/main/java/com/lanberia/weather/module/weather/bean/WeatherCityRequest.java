/*
 * Carries one city's place name and coordinates as strings, each filled through its setter, for
 * the drawer's weather request.
 */
package com.lanberia.weather.module.weather.bean;

/** One city of the drawer's weather request. */
public class WeatherCityRequest {

    public String location;
    public String lat;
    public String lng;

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
