/*
 * Holds high and low temperature strings and converts them to ints, treating null or empty as 0.
 */
package com.dorromex.weather.widget.weatherview;

public class IBaseWeatherData {
    public String highDegree = "";
    public String lowDegree = "";

    public String getHighDegree() {
        return this.highDegree;
    }

    /**
     * Reads through the overridable getter, so a subclass's value is parsed; for example "-3"
     * yields -3, while text such as "12°" makes Integer.parseInt throw NumberFormatException.
     */
    public final int getHighDegreeInt() {
        Object obj;
        String highDegree = getHighDegree();
        if (highDegree == null || highDegree.length() == 0) {
            // A non-null obj marks a null or empty string, which returns 0 without parsing.
            obj = 1;
        } else {
            obj = null;
        }
        if (obj != null) {
            return 0;
        }
        String degree = getHighDegree();
        return Integer.parseInt(degree);
    }

    public String getLowDegree() {
        return this.lowDegree;
    }

    /**
     * Same rules as getHighDegreeInt, applied to the low value.
     */
    public final int getLowDegreeInt() {
        Object obj;
        String lowDegree = getLowDegree();
        if (lowDegree == null || lowDegree.length() == 0) {
            obj = 1;
        } else {
            obj = null;
        }
        if (obj != null) {
            return 0;
        }
        String degree = getLowDegree();
        return Integer.parseInt(degree);
    }

    /**
     * Accepts null, which getHighDegreeInt then reads as 0.
     */
    public void setHighDegree(String str) {
        this.highDegree = str;
    }

    public void setLowDegree(String str) {
        this.lowDegree = str;
    }
}
