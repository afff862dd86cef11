package app.event;

import app.statistics.StatisticsEvent;
import app.statistics.StatisticsHelper;
import bridge.stats.StatisticsManager;

/** Reports each ad load's result to the app's statistics server: event "ad_load" with the place. */
public class AdLoadCallback implements StatisticsManager.LoadCallback {

    @Override
    public void onLoad(String placeId, boolean filled) {
        StatisticsEvent event = new StatisticsEvent().setEventName("ad_load");
        event.getParams().put("place_id", placeId);
        event.getParams().put("result", filled ? "fill" : "no_fill");
        StatisticsHelper.reportEvent(event);
    }
}
