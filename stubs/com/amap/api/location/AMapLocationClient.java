package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import stub.sdk.SdkStubs;

/**
 * Stand-in for the AMap location client, which can't be had here. startLocation answers on the
 * main looper, then again every interval until stopLocation, with the location that
 * stub.sdk.SdkStubs gives (a test's setLocation, or the system property weather.location), or with
 * error {@link SdkStubs#LOCATION_ERROR} when there is none.
 */
public class AMapLocationClient {

    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            if (listener != null) listener.onLocationChanged(locate());
            if (started) main.postDelayed(this, option.interval);
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void startLocation() {
        if (started) return;
        started = true;
        main.post(fix);
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(fix);
    }

    private static AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        String[] parts = SdkStubs.location();
        if (parts == null) {
            location.setErrorCode(SdkStubs.LOCATION_ERROR);
            return location;
        }
        try {
            location.setLatitude(Double.parseDouble(parts[0]));
            location.setLongitude(Double.parseDouble(parts[1]));
        } catch (NumberFormatException e) {
            location.setErrorCode(SdkStubs.LOCATION_ERROR);
            return location;
        }
        location.setProvince(parts[2]);
        location.setCity(parts[3]);
        location.setDistrict(parts[4]);
        location.setStreet(parts[5]);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
