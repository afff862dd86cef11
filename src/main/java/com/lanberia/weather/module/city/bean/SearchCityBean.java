package com.lanberia.weather.module.city.bean;

import java.util.List;

/** Cities whose name holds the searched keyword (/common/v3/city/search). */
public class SearchCityBean {

    public List<SearchCity> list;

    public List<SearchCity> getList() {
        return list;
    }

    public static class SearchCity {
        public int areaId;
        public String province;
        public String city;
        public String district;
        public double latitude;
        public double longitude;
    }
}
