package app.event;

import adsdk.AdManager;
import app.module.common.launch.listener.OnLaunchListener;

/** When the app is opened from outside, fetches the ad config again so its ads are current. */
public class AdEventListener implements OnLaunchListener {

    @Override
    public void onLaunch() {
        AdManager.getInstance().preload();
    }
}
