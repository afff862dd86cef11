package com.lanberia.weather.module.city.bean;

/** Cities whose name holds the searched keyword (/common/v3/city/search). */
public class SearchCityBean {
}
