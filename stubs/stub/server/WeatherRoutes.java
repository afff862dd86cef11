package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the weather server's calls of the home screen (app.network.WeatherApi and the
 * drawer's /weather/v3/cities; the ui/ screens' calls are UiWeatherRoutes'). The weather of a place on a
 * date is computed from the place (its latitude and name) and the date, so each city and day has
 * its own weather and the same question gets the same answer; the areas are a small table of
 * provinces, cities and districts.
 */
public final class WeatherRoutes {

    /** One area: level 1 province, 2 city, 3 district. */
    public static final class Area {
        public final int areaId;
        public final int parentId;
        public final int level;
        public final String name;
        public final double latitude;
        public final double longitude;

        Area(int areaId, int parentId, int level, String name, double latitude, double longitude) {
            this.areaId = areaId;
            this.parentId = parentId;
            this.level = level;
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public static final Map<Integer, Area> AREAS = new LinkedHashMap<>();

    static final int[] CODES = {0, 3, 5, 9, 10, 11, 12, 15, 16, 22, 24, 25, 26};
    static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    static {
        province(11, "北京市", 39.90, 116.40, new Object[]{1101, "北京市", 39.90, 116.40, new Object[]{110101, "东城区", 39.93, 116.42, 110105, "朝阳区", 39.92, 116.44, 110108, "海淀区", 39.96, 116.30}});
        province(31, "上海市", 31.23, 121.47, new Object[]{3101, "上海市", 31.23, 121.47, new Object[]{310101, "黄浦区", 31.23, 121.48, 310115, "浦东新区", 31.22, 121.54}});
        province(44, "广东省", 23.13, 113.26, new Object[]{4401, "广州市", 23.13, 113.26, new Object[]{440106, "天河区", 23.12, 113.36, 440104, "越秀区", 23.13, 113.27},
                4403, "深圳市", 22.54, 114.06, new Object[]{440305, "南山区", 22.53, 113.93, 440304, "福田区", 22.54, 114.05}});
        province(33, "浙江省", 30.27, 120.15, new Object[]{3301, "杭州市", 30.27, 120.15, new Object[]{330106, "西湖区", 30.26, 120.13, 330102, "上城区", 30.24, 120.17}});
        province(51, "四川省", 30.57, 104.07, new Object[]{5101, "成都市", 30.57, 104.07, new Object[]{510104, "锦江区", 30.66, 104.08, 510107, "武侯区", 30.64, 104.04}});
        province(23, "黑龙江省", 45.80, 126.53, new Object[]{2301, "哈尔滨市", 45.80, 126.53, new Object[]{230102, "道里区", 45.76, 126.62}});
        province(46, "海南省", 20.04, 110.33, new Object[]{4601, "海口市", 20.04, 110.33, new Object[]{460106, "龙华区", 20.03, 110.33}, 4602, "三亚市", 18.25, 109.51, new Object[]{460202, "海棠区", 18.40, 109.75}});
        province(65, "新疆维吾尔自治区", 43.83, 87.62, new Object[]{6501, "乌鲁木齐市", 43.83, 87.62, new Object[]{650102, "天山区", 43.79, 87.63}});
    }

    private WeatherRoutes() {
    }

    private static void province(int id, String name, double lat, double lng, Object[] cities) {
        AREAS.put(id, new Area(id, 0, 1, name, lat, lng));
        for (int i = 0; i < cities.length; i += 5) {
            int cityId = (Integer) cities[i];
            AREAS.put(cityId, new Area(cityId, id, 2, (String) cities[i + 1], (Double) cities[i + 2], (Double) cities[i + 3]));
            Object[] districts = (Object[]) cities[i + 4];
            for (int j = 0; j < districts.length; j += 4) {
                int districtId = (Integer) districts[j];
                AREAS.put(districtId, new Area(districtId, cityId, 3, (String) districts[j + 1], (Double) districts[j + 2], (Double) districts[j + 3]));
            }
        }
    }

    public static void register() {
        StubServer.route("/weather/v3/home", r -> StubServer.ok(home(place(r))));
        StubServer.route("/weather/v3/rain", r -> StubServer.ok(rain(place(r))));
        StubServer.route("/weather/v3/aqi", r -> StubServer.ok(aqi(place(r))));
        StubServer.route("/weather/v3/ranking", r -> StubServer.ok(ranking()));
        StubServer.route("/weather/v3/fifteen", r -> StubServer.ok(fifteen(place(r))));
        StubServer.route("/weather/v3/forty", r -> StubServer.ok(forty(place(r))));
        StubServer.route("/weather/v3/cities", WeatherRoutes::cities);
        StubServer.route("/common/v3/city/search", r -> StubServer.ok(search(r.param("keyword"))));
        StubServer.route("/common/v3/city/lists", r -> StubServer.ok(areaList(intParam(r, "area_id", 0))));
    }

    // ----- places and the weather of a day -----

    /** A place: its name and coordinates; a known area fills what the request leaves out. */
    public static final class Place {
        public final String name;
        public final double latitude;
        public final double longitude;

        public Place(String name, double latitude, double longitude) {
            this.name = name == null ? "" : name;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        long seed() {
            return name.hashCode() * 1_000_003L + Math.round(latitude * 100) * 7919L + Math.round(longitude * 100);
        }
    }

    static Place place(StubServer.Request r) {
        String location = r.param("location");
        double lat = parse(r.param("lat"));
        double lng = parse(r.param("lng"));
        if (lat == 0 && lng == 0 && location != null) {
            Area area = findArea(location);
            if (area != null) {
                lat = area.latitude;
                lng = area.longitude;
            }
        }
        return new Place(location, lat, lng);
    }

    static Area findArea(String text) {
        Area best = null;
        for (Area area : AREAS.values()) {
            if (text.contains(area.name) && (best == null || area.level > best.level)) best = area;
        }
        return best;
    }

    static double parse(String value) {
        try {
            return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int intParam(StubServer.Request r, String name, int fallback) {
        try {
            return Integer.parseInt(r.param(name));
        } catch (Exception e) {
            return fallback;
        }
    }

    static long mix(long x) {
        x ^= x >>> 33;
        x *= 0xff51afd7ed558ccdL;
        x ^= x >>> 33;
        x *= 0xc4ceb9fe1a85ec53L;
        return x ^ (x >>> 33);
    }

    /** The weather of a place on a day. */
    public static final class Day {
        public LocalDate date;
        public int code;
        public int nightCode;
        public int high;
        public int low;
        public int aqi;
        public int humidity;
        public int windScale;
        public String windDirection;
    }

    public static Day day(Place place, LocalDate date) {
        long h = mix(place.seed() * 31 + date.toEpochDay());
        Day day = new Day();
        day.date = date;
        // Warmer near the equator and in summer; colder far north and in winter.
        double season = Math.cos((date.getDayOfYear() - 200) / 365.0 * 2 * Math.PI);
        double lat = place.latitude != 0 ? Math.abs(place.latitude) : 30;
        int mean = (int) Math.round(32 - lat * 0.55 + season * (6 + lat * 0.25) + ((h & 7) - 3));
        day.high = mean + 4 + (int) ((h >>> 3) & 3);
        day.low = mean - 4 - (int) ((h >>> 5) & 3);
        int code = CODES[(int) Math.floorMod(h >>> 8, (long) CODES.length)];
        if (day.low < 0 && code >= 9 && code <= 12) code += 6; // rain falls as snow below zero
        if (day.low >= 2 && code >= 15 && code <= 18) code -= 6;
        day.code = code;
        day.nightCode = code == 0 ? 1 : code == 3 ? 4 : code;
        day.aqi = 15 + (int) Math.floorMod(h >>> 16, 200L);
        day.humidity = 30 + (int) Math.floorMod(h >>> 24, 60L);
        day.windScale = 1 + (int) Math.floorMod(h >>> 32, 6L);
        day.windDirection = new String[]{"东", "南", "西", "北", "东北", "东南", "西南", "西北"}[(int) Math.floorMod(h >>> 40, 8L)];
        return day;
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    public static String text(int code) {
        switch (code) {
            case 0: case 1: return "晴";
            case 3: case 4: return "多云";
            case 5: return "阴";
            case 9: return "小雨";
            case 10: return "中雨";
            case 11: return "大雨";
            case 12: return "暴雨";
            case 15: return "小雪";
            case 16: return "中雪";
            case 17: return "大雪";
            case 18: return "暴雪";
            case 19: return "浮尘";
            case 20: return "扬沙";
            case 22: return "雾";
            case 24: return "大风";
            case 25: return "轻度霾";
            case 26: return "中度霾";
            case 27: return "重度霾";
            default: return "晴";
        }
    }

    public static String aqiText(int aqi) {
        if (aqi <= 50) return "优";
        if (aqi <= 100) return "良";
        if (aqi <= 150) return "轻度污染";
        if (aqi <= 200) return "中度污染";
        if (aqi <= 300) return "重度污染";
        return "严重污染";
    }

    static boolean rainy(int code) {
        return code >= 9 && code <= 18;
    }

    static String week(LocalDate date) {
        return date.equals(today()) ? "今天" : WEEK[date.getDayOfWeek().getValue() - 1];
    }

    static String monthDay(LocalDate date) {
        return String.format("%02d/%02d", date.getMonthValue(), date.getDayOfMonth());
    }

    /** The temperature at an hour: lowest at 5, highest at 14. */
    static int hourTemp(Day day, int hour) {
        double t = Math.cos((hour - 14) / 24.0 * 2 * Math.PI);
        return (int) Math.round(day.low + (day.high - day.low) * (t + 1) / 2);
    }

    static boolean night(int hour) {
        return hour < 6 || hour >= 18;
    }

    // ----- the home screen's answers -----

    static Map<String, Object> home(Place place) {
        Day day = day(place, today());
        int hour = LocalTime.now().getHour();
        Map<String, Object> now = new LinkedHashMap<>();
        now.put("weatherCode", night(hour) ? day.nightCode : day.code);
        now.put("temperature", hourTemp(day, hour));
        now.put("weatherText", text(day.code));
        now.put("aqi", day.aqi);
        now.put("aqiText", aqiText(day.aqi));
        now.put("night", night(hour));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("weatherRealTime", now);
        bean.put("weatherToday", dayBean(day));
        return bean;
    }

    static Map<String, Object> dayBean(Day day) {
        Map<String, Object> today = new LinkedHashMap<>();
        today.put("weatherCode", day.code);
        today.put("weatherText", text(day.code));
        today.put("tempLow", day.low);
        today.put("tempHigh", day.high);
        return today;
    }

    static Map<String, Object> rain(Place place) {
        Day day = day(place, today());
        Map<String, Object> bean = new LinkedHashMap<>();
        if (rainy(day.code)) {
            int minutes = 10 + (int) Math.floorMod(place.seed(), 80L);
            bean.put("description", minutes + "分钟后开始下" + text(day.code) + "，出门记得带伞");
        } else {
            bean.put("description", "未来两小时不会下雨，放心出门吧");
        }
        return bean;
    }

    static Map<String, Object> aqi(Place place) {
        LocalDate today = today();
        Day day = day(place, today);
        int hour = LocalTime.now().getHour();
        List<Map<String, Object>> hours = new ArrayList<>();
        for (int i = -2; i < 22; i++) {
            int value = Math.max(5, day.aqi + (int) (Math.sin((hour + i) / 4.0) * 20));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("type", i < 0 ? 2 : i == 0 ? 1 : 0);
            item.put("dateHour", String.format("%02d:00", Math.floorMod(hour + i, 24)));
            item.put("aqi", value);
            item.put("aqiText", aqiText(value));
            hours.add(item);
        }
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = -1; i < 15; i++) {
            Day d = day(place, today.plusDays(i));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("type", i < 0 ? 2 : i == 0 ? 1 : 0);
            item.put("dateWeek", i < 0 ? "昨天" : week(d.date));
            item.put("dateMonth", monthDay(d.date));
            item.put("aqi", d.aqi);
            item.put("aqiText", aqiText(d.aqi));
            days.add(item);
        }
        List<Map<String, Object>> stations = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            int value = Math.max(5, day.aqi + (i * 13 % 29) - 14);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("station", (place.name.isEmpty() ? "" : place.name) + "监测站" + (i + 1));
            item.put("distance", String.valueOf(1 + i * 2.5));
            item.put("aqi", value);
            item.put("aqiText", aqiText(value));
            stations.add(item);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("aqi", day.aqi);
        bean.put("aqiText", aqiText(day.aqi));
        bean.put("suggest", day.aqi <= 100 ? "空气不错，适合户外活动" : "减少户外活动，外出佩戴口罩");
        bean.put("hourList", hours);
        bean.put("dayList", days);
        bean.put("stationList", stations);
        return bean;
    }

    static Map<String, Object> ranking() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Area area : AREAS.values()) {
            if (area.level != 2) continue;
            Day day = day(new Place(area.name, area.latitude, area.longitude), today());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("city", area.name);
            row.put("province", AREAS.get(area.parentId).name);
            row.put("aqi", day.aqi);
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt(row -> (Integer) row.get("aqi")));
        for (int i = 0; i < rows.size(); i++) rows.get(i).put("ranking", i + 1);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("list", rows);
        return bean;
    }

    static Map<String, Object> fifteen(Place place) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            Day d = day(place, today().plusDays(i));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("date", monthDay(d.date));
            item.put("week", week(d.date));
            item.put("weatherCodeDay", d.code);
            item.put("weatherTextDay", text(d.code));
            item.put("weatherCodeNight", d.nightCode);
            item.put("weatherTextNight", text(d.nightCode));
            item.put("tempHigh", d.high);
            item.put("tempLow", d.low);
            item.put("windDirection", d.windDirection + "风");
            item.put("windScale", d.windScale + "级");
            item.put("humidity", d.humidity);
            item.put("aqi", d.aqi);
            item.put("aqiText", aqiText(d.aqi));
            item.put("sunrise", "06:" + String.format("%02d", 10 + (int) Math.floorMod(place.seed(), 40L)));
            item.put("sunset", "18:" + String.format("%02d", 10 + (int) Math.floorMod(place.seed() >>> 8, 40L)));
            list.add(item);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("weatherList", list);
        return bean;
    }

    static Map<String, Object> forty(Place place) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            Day d = day(place, today().plusDays(i));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("date", monthDay(d.date));
            item.put("week", week(d.date));
            item.put("weatherCode", d.code);
            item.put("weatherText", text(d.code));
            item.put("tempHigh", d.high);
            item.put("tempLow", d.low);
            item.put("rain", rainy(d.code));
            list.add(item);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("weatherList", list);
        return bean;
    }

    /** The drawer's list: today's weather of each city in the form field "data" (Base64 JSON). */
    static Object cities(StubServer.Request r) {
        String data = r.param("data");
        if (data == null || data.isEmpty()) return StubServer.fail(400, "missing data");
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return StubServer.fail(400, "bad data");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        JsonArray array = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
        for (JsonElement element : array) {
            JsonObject city = element.getAsJsonObject();
            String location = city.has("location") ? city.get("location").getAsString() : "";
            Place place = new Place(location, city.has("lat") ? parse(city.get("lat").getAsString()) : 0,
                    city.has("lng") ? parse(city.get("lng").getAsString()) : 0);
            Day day = day(place, today());
            Map<String, Object> item = dayBean(day);
            item.put("areaFullName", location);
            list.add(item);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("weatherCityBean", list);
        return StubServer.ok(bean);
    }

    static Map<String, Object> search(String keyword) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (keyword != null && !keyword.trim().isEmpty()) {
            for (Area area : AREAS.values()) {
                if (area.level < 2 || !area.name.contains(keyword.trim())) continue;
                Area city = area.level == 3 ? AREAS.get(area.parentId) : area;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("areaId", area.areaId);
                item.put("province", AREAS.get(city.parentId).name);
                item.put("city", city.name);
                item.put("district", area.level == 3 ? area.name : "");
                item.put("latitude", area.latitude);
                item.put("longitude", area.longitude);
                list.add(item);
            }
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("list", list);
        return bean;
    }

    /** The areas one level below the area parent; with 0, the provinces. */
    static Map<String, Object> areaList(int parent) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Area area : AREAS.values()) {
            if (area.parentId != parent) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("areaId", area.areaId);
            item.put("areaName", area.name);
            item.put("level", area.level);
            item.put("latitude", area.latitude);
            item.put("longitude", area.longitude);
            list.add(item);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("list", list);
        return bean;
    }
}
