package com.amap.api.location;

/** Stand-in for the AMap location callback (see {@link AMapLocationClient}). */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
