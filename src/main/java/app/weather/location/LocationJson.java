/*
 * Serialises the city list held by CityManager into JSON, one object per city, and wraps that
 * array under the key "city" for callers that need a string.
 */
package app.weather.location;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.weather.main.module.city.data.CityManager;
import app.weather.main.module.city.data.model.CityInfo;

public class LocationJson {
    /**
     * 城市信息JSON
     *
     */
    public static JSONArray buildCityArray(){
        List<CityInfo> list = CityManager.getInstance().getCityList();
        JSONArray cityArray = new JSONArray();

        // A null list gives an empty array rather than failing.
        if(list == null){
            return cityArray;
        }

        try {
            // Null entries are skipped and null text fields become "", so every object written has
            // all seven keys, with is_location as 1 or 0. An exception stops the loop, keeping the
            // cities added so far.
            for(CityInfo cityInfo: list){
                if(cityInfo == null){
                    continue;
                }

                JSONObject obj = new JSONObject();
                obj.put("province", cityInfo.getProvince() != null ? cityInfo.getProvince() : "");
                obj.put("city", cityInfo.getCity() != null ? cityInfo.getCity() : "");
                obj.put("direction",  cityInfo.getDirection() != null ? cityInfo.getDirection() : "");
                obj.put("town",  cityInfo.getTown() != null ? cityInfo.getTown() : "");
                obj.put("latitude",  cityInfo.getLatitude());
                obj.put("longitude",  cityInfo.getLongitude());
                obj.put("is_location",  cityInfo.isLocation() ? 1 : 0);

                cityArray.put(obj);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return cityArray;
    }

    public static String buildCityJson(){
        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("city", buildCityArray());
        }catch (Exception e){
            e.printStackTrace();
        }

        // E.g. one located city yields {"city":[{..., "is_location":1}]}, and an empty list yields
        // {"city":[]}.
        return jsonObject.toString();
    }

}
