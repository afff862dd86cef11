package adsdk;

import android.app.Application;

import ad.AdModule;
import ad.config.AdConfigManager;
import app.core.ad.listener.AdListener;

/**
 * The ad SDK's entry point: init hands the app's ids to AdConfigManager and starts the network
 * SDKs through the app's AdModule; preload fetches the ad config from the server. It also holds
 * the app-wide ad event listener.
 */
public class AdManager {

    private static volatile AdManager instance;

    private AdListener adListener;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public void init(Application application, AdSdkConfig config, AdModule module) {
        AdConfigManager.getInstance().setSettings(config);
        if (module != null) {
            module.init(application);
        }
    }

    public void preload() {
        AdConfigManager.getInstance().fetchConfig();
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }
}
