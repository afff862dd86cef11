package com.amap.api.location;

/** Stand-in for the AMap location options (see {@link AMapLocationClient}). */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    long interval = 2000;

    /**
     * The mode is ignored in this stub, unlike AMap, where it chooses how the fix is made.
     */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = Math.max(1000, interval);
        return this;
    }
}
