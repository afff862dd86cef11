/*
 * Holds the app's remote configuration: loadConfig fetches it on an IO thread, keeps it in memory
 * and mirrors it as JSON in MMKV under "sp_key_app_config". getTabs and isSwitchAllowed read the
 * in-memory copy or, while it is still null, rebuild it from that stored JSON. A process-wide
 * instance comes from getInstance. Without a usable config, tabs fall back to a fixed default list
 * filtered against the known names built in the constructor, and every switch reads as allowed.
 */
package app.config;

import android.text.TextUtils;

import com.dorromex.weather.mid.appconfig.bean.AppConfigBean;

import base.net.ApiResponse;
import base.utils.JsonUtils;
import app.storage.MmkvHelper;
import app.api.ApiManager;
import util.CollectionHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AppConfigManager {

    /**
     * Created lazily with double-checked locking; volatile so other threads see a fully
     * constructed instance.
     */
    public static volatile AppConfigManager instance;
    /**
     * Null until loadConfig succeeds or a reader restores it from storage; written by loadConfig
     * on the main thread, but also by getTabs and isSwitchAllowed on whatever thread calls them.
     */
    public AppConfigBean config;

    public List<String> tabTypes;

    public AppConfigManager() {
        tabTypes = new ArrayList<>();
        if (tabTypes != null) {
            tabTypes.add("weather");
            tabTypes.add("forty");
            tabTypes.add("aqi");
            tabTypes.add("calendar");
            tabTypes.add("my");
            tabTypes.add("fifteen");
            tabTypes.add("news");
            tabTypes.add("video");
        }
    }

    public static AppConfigManager getInstance() {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new AppConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fire-and-forget: results arrive on the main thread, and a failed request is swallowed, so
     * the in-memory and stored config stay as they were.
     */
    public void loadConfig() {
        ApiManager.getInstance().getApiService().getAppConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<AppConfigBean>>() {
                    @Override
                    public void accept(ApiResponse<AppConfigBean> response) throws Throwable {
                        // A response without data clears the stored copy but leaves the in-memory
                        // config untouched.
                        if (response != null && response.data != null) {
                            AppConfigManager.this.config = response.data;
                            String configString = JsonUtils.toJson(config);
                            // An empty serialization removes the key rather than storing an empty
                            // value, so later readers fall back to defaults.
                            if (!TextUtils.isEmpty(configString)) {
                                MmkvHelper.putString("sp_key_app_config", configString);
                            } else {
                                MmkvHelper.remove("sp_key_app_config");
                            }
                        } else {
                            MmkvHelper.remove("sp_key_app_config");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {

                    }
                });
    }

    public List<AppConfigBean.Tab> getTabs() {
        List<AppConfigBean.Tab> res = null;
        if (config != null) {
            res = config.getTab();
        } else {
            String configString = MmkvHelper.getString("sp_key_app_config");
            if (!TextUtils.isEmpty(configString)) {
                config = JsonUtils.fromJson(configString, AppConfigBean.class);
                if (config != null) {
                    res = config.getTab();
                }
            }
        }

        // Configured tabs that CollectionHelper counts as empty are replaced by the defaults; with
        // no config at all this gives five tabs (weather, forty, calendar, video, my), all kept
        // because each is in tabTypes.
        if (CollectionHelper.isEmpty(res)) {
            res = parseTabsFromString("weather,forty,calendar,video,my");
        }
        return res;
    }

    /**
     * switchType 1 reads getCompassSwitch and 2 reads getUserSwitch; any other switchType returns
     * true.
     */
    public boolean isSwitchAllowed(int switchType) {
        AppConfigBean.Switch switchBean = null;
        if (config != null) {
            switchBean = config.getSwitchConfig();
        } else {
            String configString = MmkvHelper.getString("sp_key_app_config");
            if (!TextUtils.isEmpty(configString)) {
                config = JsonUtils.fromJson(configString, AppConfigBean.class);
                if (config != null) {
                    switchBean = config.getSwitchConfig();
                }
            }
        }
        // No switch section, or no config even after the storage fallback, means everything is
        // allowed.
        if (switchBean == null) {
            return true;
        }
        boolean isAllowed = true;
        // Only a stored value of 1 denies; 2 and any other value allow. For example, switchType 1
        // with getCompassSwitch() returning 1 gives false, and returning 0 gives true.
        switch (switchType) {
            case 1:
                if (switchBean.getCompassSwitch() == 2) {
                    isAllowed = true;
                } else {
                    // 1 为关闭
                    isAllowed = switchBean.getCompassSwitch() != 1;
                }
                break;
            case 2:
                if (switchBean.getUserSwitch() == 2) {
                    isAllowed = true;
                } else {
                    // 1 为关闭
                    isAllowed = switchBean.getUserSwitch() != 1;
                }
                break;
        }
        return isAllowed;
    }

    /**
     * Splits a comma-separated list into Tab objects that have only the type set, in input order,
     * keeping duplicates; returns null only for null input. For example, "weather,,foo" gives one
     * tab, weather, because the empty piece and the unknown foo are skipped.
     */
    private List<AppConfigBean.Tab> parseTabsFromString(String specifiedDefaultTabType) {
        if (specifiedDefaultTabType != null) {
            List<AppConfigBean.Tab> tabs = new ArrayList<>();
            String[] types = specifiedDefaultTabType.split(",");
            if (types != null) {
                for (String type : types) {
                    if (!TextUtils.isEmpty(type) && tabTypes.contains(type)) {
                        AppConfigBean.Tab tab = new AppConfigBean.Tab();
                        tab.setType(type);
                        tabs.add(tab);
                    }
                }
            }
            return tabs;
        }
        return null;
    }
}
