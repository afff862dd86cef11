package com.lanberia.weather.module.city.bean;

/** The areas of one level below an area (/common/v3/city/lists): provinces, their cities, their districts. */
public class SelectCityBean {
}
