package sdk.feature.weather.module.event;

/**
 * Asks the home screen to select a bottom tab ("tab_weather", "tab_fifteen", …); cityId is the
 * city the 15-day tab is to show.
 */
public class TabSwitchEvent {

    public String tabKey;
    public String cityId;

    public TabSwitchEvent(String tabKey, String cityId) {
        this.tabKey = tabKey;
        this.cityId = cityId;
    }
}
