package stub.server;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the almanac's holiday server (HolidayClient / HolidayService). It answers
 * /calendar2/vacations/lists with the statutory holidays of the current year, worked out from the
 * rules it holds: fixed solar dates, lunar dates converted for that year, and the Qingming solar
 * term. Tests may add more days to {@link #extra}.
 */
public final class CalendarRoutes {

    /** Added days, "yyyy-MM-dd" to name, answered beside the computed ones. */
    public static final Map<String, String> extra = new LinkedHashMap<>();

    private CalendarRoutes() {
    }

    public static void register() {
        StubServer.route("/calendar2/vacations/lists", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", vacations(Calendar.getInstance().get(Calendar.YEAR)));
            return StubServer.ok(data);
        });
    }

    /** The statutory holidays of a year, one entry a day. */
    static List<Map<String, String>> vacations(int year) {
        List<Map<String, String>> list = new ArrayList<>();
        add(list, "元旦", Solar.fromYmd(year, 1, 1), 1);
        add(list, "春节", Lunar.fromYmd(year, 1, 1).getSolar(), 3);
        add(list, "清明节", Lunar.fromYmd(year, 3, 1).getJieQiTable().get("清明"), 1);
        add(list, "劳动节", Solar.fromYmd(year, 5, 1), 1);
        add(list, "端午节", Lunar.fromYmd(year, 5, 5).getSolar(), 1);
        add(list, "中秋节", Lunar.fromYmd(year, 8, 15).getSolar(), 1);
        add(list, "国庆节", Solar.fromYmd(year, 10, 1), 3);
        synchronized (extra) {
            for (Map.Entry<String, String> e : extra.entrySet()) {
                if (e.getKey().startsWith(year + "-")) {
                    list.add(day(e.getValue(), e.getKey()));
                }
            }
        }
        return list;
    }

    private static void add(List<Map<String, String>> list, String name, Solar first, int days) {
        for (int i = 0; i < days; i++) {
            list.add(day(name, first.next(i).toYmd()));
        }
    }

    private static Map<String, String> day(String name, String date) {
        Map<String, String> day = new LinkedHashMap<>();
        day.put("name", name);
        day.put("date", date);
        return day;
    }
}
