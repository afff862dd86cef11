package adsdk;

import android.app.Service;

/**
 * The app's hook for the ad SDK's keep-alive service: whether it runs in the foreground, and what
 * to do when it starts (post its notification).
 */
public interface ServiceStartCallback {

    void onServiceStart(Service service);

    boolean isForegroundEnabled();
}
