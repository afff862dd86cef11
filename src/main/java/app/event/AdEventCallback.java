package app.event;

import app.statistics.StatisticsHelper;
import bridge.tracking.TrackingManager;

/** Sends the ad SDK's tracking events to the app's analytics (UMeng). */
public class AdEventCallback implements TrackingManager.Callback {

    @Override
    public void onEvent(String event) {
        StatisticsHelper.onEvent(event);
    }
}
