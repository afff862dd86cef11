/*
 * A plain data holder for one city's air quality as parsed from the response: the current index
 * with its label and advice, plus hourly, daily and per-station lists, with each item carrying its
 * own index and label.
 */
package com.lanberia.weather.module.aqi.bean;

import java.util.List;

/** Air quality of one city (/weather/v3/aqi): now, by hour, by day and by monitoring station. */
public class AqiBean {

    /**
     * The index is a float here and in the hour and day items, but an int in StationData and in
     * the city ranking.
     */
    public float aqi;
    public String aqiText;
    /**
     * Advice text for the current reading.
     */
    public String suggest;
    /**
     * AqiTabFragment passes these three lists on to its rows exactly as they are, without a null
     * check.
     */
    public List<AqiHour> hourList;
    public List<AqiDay> dayList;
    public List<StationData> stationList;

    public float getAqi() {
        return aqi;
    }

    public String getAqiText() {
        return aqiText;
    }

    public String getSuggest() {
        return suggest;
    }

    public List<AqiHour> getHourList() {
        return hourList;
    }

    public List<AqiDay> getDayList() {
        return dayList;
    }

    public List<StationData> getStationList() {
        return stationList;
    }

    /** type 1 the current hour, 2 an hour gone by, 0 to come. */
    public static class AqiHour {
        public int type;
        /**
         * The hour label as sent by the server, not parsed into a time.
         */
        public String dateHour;
        public float aqi;
        public String aqiText;

        public int getType() {
            return type;
        }

        public String getDateHour() {
            return dateHour;
        }

        public float getAqi() {
            return aqi;
        }

        public String getAqiText() {
            return aqiText;
        }
    }

    /** type 1 today, 2 yesterday, 0 to come. */
    public static class AqiDay {
        public int type;
        public String dateWeek;
        public String dateMonth;
        public float aqi;
        public String aqiText;

        public int getType() {
            return type;
        }

        public String getDateWeek() {
            return dateWeek;
        }

        public String getDateMonth() {
            return dateMonth;
        }

        public float getAqi() {
            return aqi;
        }

        public String getAqiText() {
            return aqiText;
        }
    }

    public static class StationData {
        public String station;
        /**
         * The distance is kept as the text the server sends.
         */
        public String distance;
        public int aqi;
        public String aqiText;

        public String getStation() {
            return station;
        }

        public String getDistance() {
            return distance;
        }

        public int getAqi() {
            return aqi;
        }

        public String getAqiText() {
            return aqiText;
        }
    }
}
