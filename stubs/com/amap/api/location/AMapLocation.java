/*
 * Keeps only an error code and four address parts, while AMap's own class also gives an error
 * message and the full address.
 */
package com.amap.api.location;

import android.location.Location;

/** Stand-in for an AMap location fix (see {@link AMapLocationClient}): a Location with its address and error code. */
public class AMapLocation extends Location {

    private int errorCode;
    private String province, city, district, street;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
