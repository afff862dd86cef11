/*
 * A lazily built singleton that passes each event string, in registration order, to every
 * registered Callback on the caller's thread.
 */
package bridge.tracking;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the ad SDK's tracking events (an ad shown, clicked) to the trackers the app registers.
 */
public class TrackingManager {

    public interface Callback {
        void onEvent(String event);
    }

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile TrackingManager instance;

    /**
     * With a copy-on-write list, callbacks can be added while track is looping; a loop already
     * running keeps the list as it was when it started.
     */
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();

    public static TrackingManager getInstance() {
        if (instance == null) {
            synchronized (TrackingManager.class) {
                if (instance == null) {
                    instance = new TrackingManager();
                }
            }
        }
        return instance;
    }

    public void addCallback(Callback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    public void track(String event) {
        for (Callback callback : callbacks) {
            callback.onEvent(event);
        }
    }
}
