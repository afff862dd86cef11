package com.lanberia.weather.module.city.bean;

import java.util.List;

/** The areas of one level below an area (/common/v3/city/lists): provinces, their cities, their districts. */
public class SelectCityBean {

    public List<Area> list;

    public List<Area> getList() {
        return list;
    }

    public static class Area {
        public int areaId;
        public String areaName;
        public int level;
        public double latitude;
        public double longitude;
    }
}
