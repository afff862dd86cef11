package app.weather.main.module.city.data.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A followed city: a searched one, or the located one (locationType 1). Its id keys the weather
 * caches ("sp_key_weather_data" + id); its location, lat and lng are what the weather calls ask
 * for.
 */
public class CityInfo {

    public String id;
    public String province;
    public String city;
    public String district;
    public String street;
    public String address;
    public String displayName;
    public double latitude;
    public double longitude;
    public int locationType;
    public long updateTime;

    public String getId() {
        return TextUtils.isEmpty(id) ? getLocation() : id;
    }

    public String getCityId() {
        return getId();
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

    /** The district, under the name the push city list uses. */
    public String getDirection() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /** The street, under the name the push city list uses. */
    public String getTown() {
        return street;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDisplayName() {
        return getCityName();
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** The most specific name: the display name, else the district, else the city. */
    public String getCityName() {
        if (!TextUtils.isEmpty(displayName)) return displayName;
        if (!TextUtils.isEmpty(district)) return district;
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLat() {
        return String.valueOf(latitude);
    }

    public String getLng() {
        return String.valueOf(longitude);
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public boolean isLocation() {
        return locationType == 1;
    }

    /** The full area name: the address, else province + city + district. */
    public String getLocation() {
        if (!TextUtils.isEmpty(address)) return address;
        StringBuilder builder = new StringBuilder();
        if (province != null) builder.append(province);
        if (city != null && !city.equals(province)) builder.append(city);
        if (district != null) builder.append(district);
        return builder.toString();
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(getLocation()) || latitude != 0 || longitude != 0;
    }

    /** The query of the weather calls (/weather/v3/home, aqi, fifteen, rain, forty…). */
    public Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("location", getLocation());
        params.put("lat", getLat());
        params.put("lng", getLng());
        return params;
    }
}
