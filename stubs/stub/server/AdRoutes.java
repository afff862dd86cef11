package stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ad server's config endpoint (AdApiManager): GET /common/v3/ad/config answers
 * the ad config held in {@link #config}: the network app ids, the out-of-app switches and the ad
 * places with their type, timing and network waterfall (priority order). Tests change it through
 * {@link #removePlace}, {@link #setAdsOff} and {@link #reset}, or edit the maps directly.
 */
public final class AdRoutes {

    public static final String PATH = "/common/v3/ad/config";

    /** The config served; the JSON names are those of com.jalladex.adshell.http.AdBean. */
    public static volatile Map<String, Object> config;

    private AdRoutes() {
    }

    public static void register() {
        reset();
        StubServer.route(PATH, request -> StubServer.ok(config));
    }

    /** Back to the full config: every place the app shows ads in. */
    public static synchronized void reset() {
        Map<String, Object> appIds = new LinkedHashMap<>();
        appIds.put("csj", "5000001");
        appIds.put("gdt", "1100001");
        appIds.put("baidu", "b0000001");
        appIds.put("ks", "600001");

        Map<String, Object> wallpaper = new LinkedHashMap<>();
        wallpaper.put("open", true);
        wallpaper.put("intervalTime", 3600);
        Map<String, Object> external = new LinkedHashMap<>();
        external.put("daemonOpen", true);
        external.put("wallpaper", wallpaper);

        List<Object> places = new ArrayList<>();
        Map<String, Object> splash = place("10006splashTT", "splash",
                source("csj", 1, "887000001"), source("gdt", 2, "4000000001"),
                source("ks", 3, "5000000001"), source("baidu", 4, "7000001"));
        splash.put("intervalTime", 30);
        places.add(splash);

        Map<String, Object> table42 = place("10006table42", "table",
                source("gdt", 1, "4000000002"), source("csj", 2, "887000002"), operation(3));
        table42.put("intervalTime", 60);
        places.add(table42);

        Map<String, Object> tableD4 = place("10006tableD4", "table",
                source("baidu", 1, "7000002"), source("ks", 2, "5000000002"));
        tableD4.put("intervalTime", 60);
        places.add(tableD4);

        Map<String, Object> template = place("10006templateGWMK", "template",
                source("csj", 1, "887000003"), source("gdt", 2, "4000000003"), operation(3));
        template.put("delayShowTime", 3);
        template.put("showTime", 10);
        places.add(template);

        Map<String, Object> tableL4 = place("10006tableL4", "table",
                source("csj", 1, "887000004"), source("gdt", 2, "4000000004"));
        tableL4.put("intervalTime", 60);
        tableL4.put("tabsConfig", new ArrayList<>(Arrays.asList("page_fifteen", "tab_weather", "tab_forty")));
        places.add(tableL4);

        places.add(place("10006contentvideoSUDL", "contentvideo", source("ks", 1, "5000000005")));

        Map<String, Object> lockScreen = place("10006h5infoflowWZSP", "template",
                source("csj", 1, "887000006"), source("gdt", 2, "4000000006"));
        Map<String, Object> h5Info = new LinkedHashMap<>();
        h5Info.put("intervalTime", 300);
        h5Info.put("singleDayShowNums", 5);
        lockScreen.put("dtoh5NewsInfo", h5Info);
        places.add(lockScreen);

        Map<String, Object> lockTable = place("10006tableHCS7", "table",
                source("csj", 1, "887000007"), source("gdt", 2, "4000000007"));
        lockTable.put("intervalTime", 600);
        lockTable.put("showTime", 3);
        places.add(lockTable);

        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("adAppId", appIds);
        bean.put("externalAd", external);
        bean.put("downloadTip", false);
        bean.put("adPlaces", places);
        config = bean;
    }

    /** Takes one place out of the config: the app then shows no ad there. */
    @SuppressWarnings("unchecked")
    public static synchronized void removePlace(String placeId) {
        Iterator<Object> it = ((List<Object>) config.get("adPlaces")).iterator();
        while (it.hasNext()) {
            if (placeId.equals(((Map<String, Object>) it.next()).get("placeId"))) {
                it.remove();
            }
        }
    }

    /** Switches ads off: no place, no daemon, no wallpaper prompt. */
    @SuppressWarnings("unchecked")
    public static synchronized void setAdsOff() {
        ((List<Object>) config.get("adPlaces")).clear();
        Map<String, Object> external = (Map<String, Object>) config.get("externalAd");
        external.put("daemonOpen", false);
        ((Map<String, Object>) external.get("wallpaper")).put("open", false);
    }

    /** The place of that id, to change its fields (intervalTime, adList, …). */
    @SuppressWarnings("unchecked")
    public static synchronized Map<String, Object> place(String placeId) {
        for (Object p : (List<Object>) config.get("adPlaces")) {
            if (placeId.equals(((Map<String, Object>) p).get("placeId"))) {
                return (Map<String, Object>) p;
            }
        }
        return null;
    }

    @SafeVarargs
    private static Map<String, Object> place(String placeId, String type, Map<String, Object>... sources) {
        Map<String, Object> place = new LinkedHashMap<>();
        place.put("placeId", placeId);
        place.put("type", type);
        place.put("adList", new ArrayList<>(Arrays.asList(sources)));
        return place;
    }

    private static Map<String, Object> source(String network, int priority, String sdkPlaceId) {
        Map<String, Object> source = new LinkedHashMap<>();
        source.put("adSource", network);
        source.put("priority", priority);
        source.put("sdkPlaceId", sdkPlaceId);
        return source;
    }

    /** A self-run source with one creative that opens a page. */
    private static Map<String, Object> operation(int priority) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("imgUrl", "");
        data.put("title", "天气早知道");
        data.put("desc", "查看未来15天天气");
        data.put("type", "h5");
        data.put("url", "https://www.example.com/weather");
        data.put("hasCloseButton", true);
        data.put("operationSource", new ArrayList<>(Arrays.asList("operation")));
        Map<String, Object> source = new LinkedHashMap<>();
        source.put("adSource", "operation");
        source.put("priority", priority);
        source.put("operationStyle", 1);
        source.put("numberColumns", 1);
        source.put("operationData", new ArrayList<>(Arrays.asList(data)));
        return source;
    }
}
