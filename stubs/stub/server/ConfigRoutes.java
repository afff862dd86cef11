package stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app-config server: the bottom tabs and feature switches it holds, which tests may
 * change.
 */
public final class ConfigRoutes {

    public static final List<String> tabs = new ArrayList<>(Arrays.asList("weather", "fifteen", "forty", "calendar", "my"));
    public static int compassSwitch = 2;
    public static int userSwitch = 2;

    private ConfigRoutes() {
    }

    public static void register() {
        StubServer.route("/common/v3/app/config", request -> {
            List<Map<String, Object>> tabList = new ArrayList<>();
            for (String type : tabs) {
                Map<String, Object> tab = new LinkedHashMap<>();
                tab.put("type", type);
                tabList.add(tab);
            }
            Map<String, Object> switches = new LinkedHashMap<>();
            switches.put("compassSwitch", compassSwitch);
            switches.put("userSwitch", userSwitch);
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("tab", tabList);
            config.put("switchConfig", switches);
            return StubServer.ok(config);
        });
    }
}
