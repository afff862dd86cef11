package stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the weather server's calls of the ui/ screens (city page, day detail, followed
 * cities, air quality, feed, home cards, push schedule, feedback), the update check and the
 * agreement page. Weather is computed from the city (its name or coordinates) and the date, so
 * each city and day gets its own values; push schedules and feedback are kept per request.
 */
public final class UiWeatherRoutes {
    private static final String[] TEXTS = {"晴", "多云", "阴", "小雨", "中雨", "雷阵雨", "雾", "小雪"};
    private static final int[] CODES = {1, 2, 5, 7, 8, 13, 24, 14};
    private static final String[] LEVELS = {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};

    /** The last push schedule sent, by push token; tests read it. */
    public static final Map<String, Map<String, String>> PUSH = new LinkedHashMap<>();
    /** Feedback received, in order; tests read it. */
    public static final List<Map<String, String>> FEEDBACK = new ArrayList<>();
    /** The version the update check offers; null offers none. */
    public static volatile String latestVersion = null;

    private UiWeatherRoutes() {
    }

    public static void register() {
        StubServer.route("/weather/v2/now", r -> StubServer.ok(page(city(r), 0)));
        StubServer.route("/weather/v2/daily", r -> {
            int index = Integer.parseInt(orDefault(r.param("index"), "0"));
            return StubServer.ok(List.of(day(city(r), index, true)));
        });
        StubServer.route("/weather/v2/cities", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String entry : orDefault(r.param("locations"), "").split(",")) {
                if (entry.isEmpty()) continue;
                String name = entry.split("\\|")[0];
                Map<String, Object> day = day(name, 0, false);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("loaction", name);
                item.put("code_day", day.get("code_day"));
                item.put("high", day.get("high"));
                item.put("low", day.get("low"));
                list.add(item);
            }
            return StubServer.ok(list);
        });
        StubServer.route("/weather/v2/air", r -> StubServer.ok(air(city(r))));
        StubServer.route("/weather/v2/air/days", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                int aqi = aqi(city(r), i);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("aqi", aqi);
                item.put("date_text", date(i));
                item.put("date", date(i));
                item.put("quality", level(aqi));
                list.add(item);
            }
            return StubServer.ok(list);
        });
        StubServer.route("/feed/v2/list", r -> {
            int offset = Integer.parseInt(orDefault(r.param("offset"), "0"));
            int size = Integer.parseInt(orDefault(r.param("size"), "10"));
            List<Map<String, Object>> list = new ArrayList<>();
            // 30 items in all, so the list ends on the fourth page.
            for (int i = offset; i < Math.min(30, offset + size); i++) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("title", "天气资讯 " + (i + 1));
                item.put("category", i % 2 == 0 ? "生活" : "出行");
                item.put("thumbnailList", i % 3 == 2 ? List.of("", "", "") : List.of(""));
                item.put("itemType", i % 3 == 2 ? -2 : -1);
                list.add(item);
            }
            return StubServer.ok(Map.of("list", list));
        });
        StubServer.route("/ad/v2/home", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int pos = 0; pos < 4; pos++) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("pos", pos);
                item.put("title", "活动 " + (pos + 1));
                item.put("thumbnail_pic", "");
                item.put("url", StubServer.url() + "weather_agreement.html?card=" + pos);
                list.add(item);
            }
            return StubServer.ok(list);
        });
        StubServer.route("/push/v2/setting", r -> {
            Map<String, String> schedule = new LinkedHashMap<>(r.form);
            PUSH.put(orDefault(r.param("push_token"), ""), schedule);
            return StubServer.ok(schedule);
        });
        StubServer.route("/feedback/v2/submit", r -> {
            if (orDefault(r.param("feedback"), "").isEmpty()) return StubServer.fail(400, "feedback is empty");
            FEEDBACK.add(new LinkedHashMap<>(r.form));
            return StubServer.ok(null);
        });
        StubServer.route("/weather/update", r -> {
            String current = orDefault(r.param("version"), "0");
            boolean need = latestVersion != null && latestVersion.compareTo(current) > 0;
            Map<String, Object> results = new LinkedHashMap<>();
            results.put("des", need ? "新版本 " + latestVersion : "");
            results.put("down_address", need ? StubServer.url() + "weather/update/app.apk" : "");
            results.put("must", 0);
            results.put("need", need ? 1 : 0);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", "0");
            answer.put("message", "");
            answer.put("results", results);
            return answer;
        });
        StubServer.route("/weather_agreement.html", r ->
                "<html><body><h1>用户协议</h1><p>本协议说明天气应用的使用条件。</p></body></html>");
    }

    private static String orDefault(String value, String fallback) {
        return value == null ? fallback : value;
    }

    /** The city named by the request: its location, else its coordinates. */
    private static String city(StubServer.Request r) {
        String location = r.param("location");
        return location != null && !location.isEmpty() ? location : orDefault(r.param("lat"), "") + ":" + orDefault(r.param("lng"), "");
    }

    private static int seed(String city, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, day);
        return Math.abs((city + calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.DAY_OF_YEAR)).hashCode());
    }

    private static String date(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, day);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    private static int aqi(String city, int day) {
        return 20 + seed(city, day) % 230;
    }

    private static String level(int aqi) {
        return LEVELS[aqi <= 50 ? 0 : aqi <= 100 ? 1 : aqi <= 150 ? 2 : aqi <= 200 ? 3 : aqi <= 300 ? 4 : 5];
    }

    private static Map<String, Object> day(String city, int index, boolean detail) {
        int seed = seed(city, index);
        int kind = seed % TEXTS.length;
        int low = seed % 15 + 5;
        int high = low + 4 + seed % 7;
        int aqi = aqi(city, index);
        Map<String, Object> day = new LinkedHashMap<>();
        day.put("date", date(index));
        day.put("date_week", index == 0 ? "今天" : index == 1 ? "明天" : "周" + "日一二三四五六".charAt((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1 + index) % 7));
        day.put("code_day", CODES[kind]);
        day.put("code_night", CODES[(kind + 1) % CODES.length]);
        day.put("text_day", TEXTS[kind]);
        day.put("text_night", TEXTS[(kind + 1) % TEXTS.length]);
        day.put("wind_scale", String.valueOf(1 + seed % 5));
        day.put("wind_direction", "东南西北".substring(seed % 4, seed % 4 + 1));
        day.put("air_quality", level(aqi));
        day.put("high", String.valueOf(high));
        day.put("low", String.valueOf(low));
        if (detail) {
            List<Map<String, Object>> hours = new ArrayList<>();
            for (int h = 0; h < 24; h++) {
                Map<String, Object> hour = new LinkedHashMap<>();
                hour.put("time", String.format(Locale.CHINA, "%02d:00", h));
                hour.put("text", TEXTS[kind]);
                hour.put("code", CODES[kind]);
                hour.put("degree", (double) low + (high - low) * Math.sin(Math.PI * h / 24));
                hours.add(hour);
            }
            day.put("hourly", hours);
            day.put("sunsetData", Map.of("sr", "06:" + (10 + seed % 40), "ss", "18:" + (10 + seed % 40), "date", date(index)));
            day.put("degreeArea", low + "~" + high + "°");
            day.put("windInfo", day.get("wind_direction") + "风" + day.get("wind_scale") + "级");
            day.put("rainfall", (kind == 3 || kind == 4 || kind == 5) ? (1 + seed % 20) + "mm" : "0mm");
            day.put("humidity", (30 + seed % 60) + "%");
        }
        return day;
    }

    private static Map<String, Object> air(String city) {
        int aqi = aqi(city, 0);
        List<Map<String, Object>> pollutants = new ArrayList<>();
        String[][] names = {{"PM2.5", "细颗粒物"}, {"PM10", "可吸入颗粒物"}, {"SO2", "二氧化硫"}, {"NO2", "二氧化氮"}, {"O3", "臭氧"}, {"CO", "一氧化碳"}};
        for (int i = 0; i < names.length; i++) {
            double num = (seed(city + names[i][0], 0) % 1500) / 10.0;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("itemTypeName", names[i][0]);
            item.put("pmName", names[i][1]);
            item.put("num", num);
            item.put("isExcessive", num > 75);
            pollutants.add(item);
        }
        Map<String, Object> air = new LinkedHashMap<>();
        air.put("aqi", String.valueOf(aqi));
        air.put("quality", level(aqi));
        air.put("pollutants", pollutants);
        return air;
    }

    private static Map<String, Object> page(String city, int index) {
        Map<String, Object> today = day(city, index, true);
        Map<String, Object> tomorrow = day(city, index + 1, false);
        int aqi = aqi(city, index);
        int seed = seed(city, index);
        Map<String, Object> now = new LinkedHashMap<>();
        now.put("temperature", String.valueOf(Integer.parseInt((String) today.get("low")) + seed % 4));
        now.put("text", today.get("text_day"));
        now.put("code", today.get("code_day"));
        now.put("air_quality", level(aqi));
        now.put("airQuality", level(aqi) + " " + aqi);
        now.put("humidity", String.valueOf(30 + seed % 60));
        now.put("pressure", String.valueOf(1000 + seed % 30));
        now.put("feels_like", String.valueOf(Integer.parseInt((String) today.get("low")) + seed % 3));
        now.put("visibily", (5 + seed % 20) + "km");
        now.put("ray", seed % 2 == 0 ? "弱" : "中等");
        now.put("wind_direction", today.get("wind_direction"));
        now.put("wind_scale", today.get("wind_scale"));
        List<Map<String, Object>> cards = new ArrayList<>();
        for (Map<String, Object> day : List.of(today, tomorrow)) {
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("date", day.get("date"));
            card.put("text_date", day == today ? "今天" : "明天");
            card.put("text_day", day.get("text_day"));
            card.put("code_day", day.get("code_day"));
            card.put("high", day.get("high"));
            card.put("low", day.get("low"));
            cards.add(card);
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("des_weather", today.get("text_day"));
        detail.put("last_update", date(0));
        detail.put("now", now);
        detail.put("weather_list", cards);
        List<Map<String, Object>> daily = new ArrayList<>();
        for (int i = 0; i < 15; i++) daily.add(day(city, index + i, false));
        List<Map<String, Object>> suggestions = new ArrayList<>();
        String[] titles = {"穿衣", "洗车", "感冒", "运动"};
        for (int i = 0; i < titles.length; i++) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("title", titles[i] + "指数");
            s.put("des", titles[i] + (seed % 2 == 0 ? "适宜" : "较不宜"));
            s.put("details", titles[i] + "：今天" + today.get("text_day") + "，" + today.get("low") + "到" + today.get("high") + "度。");
            s.put("icon", "");
            s.put("jump_url", StubServer.url() + "weather_agreement.html");
            s.put("type", 0);
            suggestions.add(s);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("detail", detail);
        page.put("hourly", today.get("hourly"));
        page.put("daily", daily);
        page.put("suggestions", suggestions);
        return page;
    }
}
