package stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app-config server: the bottom tabs it holds, which tests may change, and the
 * feature switches.
 */
public final class ConfigRoutes {

    public static final List<String> tabs = new ArrayList<>(Arrays.asList("weather", "fifteen", "forty", "calendar", "my"));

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
            switches.put("compassSwitch", 2);
            switches.put("userSwitch", 2);
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("tab", tabList);
            config.put("switchConfig", switches);
            return StubServer.ok(config);
        });
    }
}
