package bridge.stats;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the result of each ad load (the place, and whether a network filled it) to the
 * statistics reporters the app registers.
 */
public class StatisticsManager {

    public interface LoadCallback {
        void onLoad(String placeId, boolean filled);
    }

    private static volatile StatisticsManager instance;

    private final List<LoadCallback> loadCallbacks = new CopyOnWriteArrayList<>();

    public static StatisticsManager getInstance() {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager();
                }
            }
        }
        return instance;
    }

    public void addLoadCallback(LoadCallback callback) {
        if (callback != null) {
            loadCallbacks.add(callback);
        }
    }

    public void onLoad(String placeId, boolean filled) {
        for (LoadCallback callback : loadCallbacks) {
            callback.onLoad(placeId, filled);
        }
    }
}
