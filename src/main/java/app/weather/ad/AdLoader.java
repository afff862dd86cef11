/*
 * Lazily created singleton whose init and loadAd each register a new AdEventListener2 with the
 * AdManager singleton.
 */
package app.weather.ad;

import adsdk.AdManager;

public class AdLoader {

    public static volatile AdLoader instance;

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static AdLoader getInstance() {
        if (instance == null) {
            synchronized (AdLoader.class) {
                if (instance == null) {
                    instance = new AdLoader();
                }
            }
        }
        return instance;
    }

    public void init() {
        loadAd();
    }

    public void loadAd() {
        AdManager.getInstance().setAdListener(new AdEventListener2());
    }
}
