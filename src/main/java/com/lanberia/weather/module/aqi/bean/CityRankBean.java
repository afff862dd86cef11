/*
 * Holds the ranking list; each item gives a city's place, its name and province, and its integer
 * air-quality index.
 */
package com.lanberia.weather.module.aqi.bean;

import java.util.List;

/** Today's air-quality ranking of the main cities (/weather/v3/ranking), best first. */
public class CityRankBean {

    public List<CityRankItem> list;

    public List<CityRankItem> getList() {
        return list;
    }

    public static class CityRankItem {
        /**
         * The place as sent by the server; the list is not re-sorted here.
         */
        public int ranking;
        public String city;
        public String province;
        public int aqi;

        public int getRanking() {
            return ranking;
        }

        public String getCity() {
            return city;
        }

        public String getProvince() {
            return province;
        }

        public int getAqi() {
            return aqi;
        }
    }
}
