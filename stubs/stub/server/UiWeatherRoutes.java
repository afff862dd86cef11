package stub.server;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the weather server's calls of the ui/ screens (city page, day detail, followed
 * cities, air quality, feed, home cards, push schedule, feedback), the update check and the
 * agreement page. The weather is the home screen's (WeatherRoutes.day of the place and date, in
 * these screens' fields and codes), so both home screens agree; push schedules and feedback are
 * kept per request.
 */
public final class UiWeatherRoutes {
    /** The last push schedule sent, by push token; tests read it. */
    public static final Map<String, Map<String, String>> pushSchedules = new LinkedHashMap<>();
    /** Feedback received, in order; tests read it. */
    public static final List<Map<String, String>> feedback = new ArrayList<>();
    /** The version the update check offers; null offers none. */
    public static volatile String latestVersion = null;
    /** While true the weather, feed, card, push and feedback calls answer 503 (the service is down). */
    public static volatile boolean down = false;

    private UiWeatherRoutes() {
    }

    public static void register() {
        data("/weather/v2/now", r -> StubServer.ok(page(WeatherRoutes.place(r))));
        data("/weather/v2/daily", r -> {
            int index = WeatherRoutes.intParam(r, "index", 0);
            return StubServer.ok(List.of(day(WeatherRoutes.place(r), index, true)));
        });
        data("/weather/v2/cities", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String entry : orDefault(r.param("locations"), "").split(",")) {
                if (entry.isEmpty()) continue;
                // Each entry reads name|lat:lng.
                String[] parts = entry.split("[|:]");
                WeatherRoutes.Place place = new WeatherRoutes.Place(parts[0],
                        parts.length > 2 ? WeatherRoutes.parse(parts[1]) : 0, parts.length > 2 ? WeatherRoutes.parse(parts[2]) : 0);
                String name = parts[0];
                Map<String, Object> day = day(place, 0, false);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("loaction", name);
                item.put("code_day", day.get("code_day"));
                item.put("high", day.get("high"));
                item.put("low", day.get("low"));
                list.add(item);
            }
            return StubServer.ok(list);
        });
        data("/weather/v2/air", r -> StubServer.ok(air(WeatherRoutes.place(r))));
        data("/weather/v2/air/days", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            WeatherRoutes.Place place = WeatherRoutes.place(r);
            for (int i = 0; i < 6; i++) {
                int aqi = WeatherRoutes.day(place, WeatherRoutes.today().plusDays(i)).aqi;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("aqi", aqi);
                item.put("date_text", date(i));
                item.put("date", date(i));
                item.put("quality", WeatherRoutes.aqiText(aqi));
                list.add(item);
            }
            return StubServer.ok(list);
        });
        data("/feed/v2/list", r -> {
            int offset = WeatherRoutes.intParam(r, "offset", 0);
            int size = WeatherRoutes.intParam(r, "size", 10);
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
        data("/ad/v2/home", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int pos = 0; pos < 4; pos++) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("pos", pos);
                item.put("title", "活动 " + (pos + 1));
                item.put("thumbnail_pic", StubServer.url() + "ad/v2/home/card" + pos + ".png");
                item.put("url", StubServer.url() + "weather_agreement.html?card=" + pos);
                list.add(item);
            }
            return StubServer.ok(list);
        });
        StubServer.route("/ad/v2/home/", r -> StubServer.png(0xF5A623));
        data("/push/v2/setting", r -> {
            Map<String, String> schedule = new LinkedHashMap<>(r.form);
            pushSchedules.put(orDefault(r.param("push_token"), ""), schedule);
            return StubServer.ok(schedule);
        });
        data("/feedback/v2/submit", r -> {
            if (orDefault(r.param("feedback"), "").isEmpty()) return StubServer.fail(400, "feedback is empty");
            feedback.add(new LinkedHashMap<>(r.form));
            return StubServer.ok(null);
        });
        StubServer.route("/weather/update", r -> {
            String current = orDefault(r.param("version"), "0");
            boolean need = latestVersion != null && newer(latestVersion, current);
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

    private static void data(String path, StubServer.Handler handler) {
        StubServer.route(path, r -> down ? StubServer.fail(503, "服务暂不可用") : handler.handle(r));
    }

    /** Whether version a is after version b, their dot-separated parts compared as numbers (1.10 after 1.9). */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0) return c > 0;
        }
        return false;
    }

    /** Part i of a version as a number: its digits, 0 when it has none or there is no such part. */
    private static int part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static String orDefault(String value, String fallback) {
        return value == null ? fallback : value;
    }

    private static String date(int day) {
        return WeatherRoutes.today().plusDays(day).toString();
    }

    /** The ui/ screens' weather code (what their icons and backgrounds read) for the home screen's code. */
    private static int code(int homeCode) {
        switch (homeCode) {
            case 0: case 1: return 1;
            case 3: case 4: return 2;
            case 5: return 5;
            case 9: return 7;
            case 10: return 8;
            case 11: return 9;
            case 12: return 10;
            case 15: return 14;
            case 16: return 15;
            case 17: return 16;
            case 18: return 17;
            case 19: return 19;
            case 20: return 20;
            case 22: return 24;
            default: return 25;
        }
    }

    /** A number from 0 to n-1 fixed for the place, the day and what it is for. */
    private static int pick(WeatherRoutes.Place place, int day, String what, int n) {
        return (int) Math.floorMod(WeatherRoutes.mix(place.seed() * 31 + day + what.hashCode()), (long) n);
    }

    /** The day the home screen's answers give for the place, in the ui/ screens' fields. */
    private static Map<String, Object> day(WeatherRoutes.Place place, int index, boolean detail) {
        WeatherRoutes.Day d = WeatherRoutes.day(place, WeatherRoutes.today().plusDays(index));
        Map<String, Object> day = new LinkedHashMap<>();
        day.put("date", date(index));
        day.put("date_week", index == 1 ? "明天" : WeatherRoutes.week(d.date));
        day.put("code_day", code(d.code));
        day.put("code_night", code(d.nightCode));
        day.put("text_day", WeatherRoutes.text(d.code));
        day.put("text_night", WeatherRoutes.text(d.nightCode));
        day.put("wind_scale", String.valueOf(d.windScale));
        day.put("wind_direction", d.windDirection);
        day.put("air_quality", WeatherRoutes.aqiText(d.aqi));
        day.put("high", String.valueOf(d.high));
        day.put("low", String.valueOf(d.low));
        if (detail) {
            List<Map<String, Object>> hours = new ArrayList<>();
            for (int h = 0; h < 24; h++) {
                Map<String, Object> hour = new LinkedHashMap<>();
                hour.put("time", String.format(Locale.CHINA, "%02d:00", h));
                hour.put("text", WeatherRoutes.text(d.code));
                hour.put("code", code(d.code));
                hour.put("degree", (double) WeatherRoutes.hourTemp(d, h));
                hours.add(hour);
            }
            day.put("hourly", hours);
            int minute = 10 + pick(place, index, "sun", 40);
            day.put("sunsetData", Map.of("sr", "06:" + minute, "ss", "18:" + minute, "date", date(index)));
            day.put("degreeArea", d.low + "~" + d.high + "°");
            day.put("windInfo", d.windDirection + "风" + d.windScale + "级");
            day.put("rainfall", WeatherRoutes.rainy(d.code) ? (1 + pick(place, index, "rain", 20)) + "mm" : "0mm");
            day.put("humidity", d.humidity + "%");
        }
        return day;
    }

    private static Map<String, Object> air(WeatherRoutes.Place place) {
        int aqi = WeatherRoutes.day(place, WeatherRoutes.today()).aqi;
        List<Map<String, Object>> pollutants = new ArrayList<>();
        String[][] names = {{"PM2.5", "细颗粒物"}, {"PM10", "可吸入颗粒物"}, {"SO2", "二氧化硫"}, {"NO2", "二氧化氮"}, {"O3", "臭氧"}, {"CO", "一氧化碳"}};
        for (String[] name : names) {
            double num = pick(place, 0, name[0], 1500) / 10.0;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("itemTypeName", name[0]);
            item.put("pmName", name[1]);
            item.put("num", num);
            item.put("isExcessive", num > 75);
            pollutants.add(item);
        }
        Map<String, Object> air = new LinkedHashMap<>();
        air.put("aqi", String.valueOf(aqi));
        air.put("quality", WeatherRoutes.aqiText(aqi));
        air.put("pollutants", pollutants);
        return air;
    }

    /** The city page: now (as the home screen's header has it), the two day cards, 24 hours, 15 days, life suggestions. */
    private static Map<String, Object> page(WeatherRoutes.Place place) {
        Map<String, Object> today = day(place, 0, true);
        WeatherRoutes.Day d = WeatherRoutes.day(place, WeatherRoutes.today());
        int temperature = WeatherRoutes.hourTemp(d, LocalTime.now().getHour());
        Map<String, Object> now = new LinkedHashMap<>();
        now.put("temperature", String.valueOf(temperature));
        now.put("text", today.get("text_day"));
        now.put("code", today.get("code_day"));
        now.put("air_quality", WeatherRoutes.aqiText(d.aqi));
        now.put("airQuality", WeatherRoutes.aqiText(d.aqi) + " " + d.aqi);
        now.put("humidity", String.valueOf(d.humidity));
        now.put("pressure", String.valueOf(1000 + pick(place, 0, "pressure", 30)));
        now.put("feels_like", String.valueOf(temperature - d.windScale / 2));
        now.put("visibily", (5 + pick(place, 0, "visibility", 20)) + "km");
        now.put("ray", d.code <= 1 ? "强" : "弱");
        now.put("wind_direction", d.windDirection);
        now.put("wind_scale", String.valueOf(d.windScale));
        List<Map<String, Object>> cards = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Map<String, Object> day = i == 0 ? today : day(place, 1, false);
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("date", day.get("date"));
            card.put("text_date", i == 0 ? "今天" : "明天");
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
        for (int i = 0; i < 15; i++) daily.add(day(place, i, false));
        List<Map<String, Object>> suggestions = new ArrayList<>();
        String[] titles = {"穿衣", "洗车", "感冒", "运动"};
        for (String title : titles) {
            boolean fits = WeatherRoutes.rainy(d.code) ? title.equals("穿衣") : !title.equals("感冒") || d.low > 10;
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("title", title + "指数");
            s.put("des", title + (fits ? "适宜" : "较不宜"));
            s.put("details", title + "：今天" + today.get("text_day") + "，" + d.low + "到" + d.high + "度。");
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
