/*
 * Keeps the process-wide ad configuration: an AdBean fetched from the ad API or restored from JSON
 * stored under sp_key_ad_config, an index of its ad places by place id, and an optional
 * AdSdkConfig of SDK settings. Lookups call loadCachedConfig when the config or the index is
 * empty, so callers can query before fetchConfig finishes. fetchConfig replaces the config on the
 * main thread, rebuilds the index, writes the JSON back to storage, and starts the daemon when the
 * type 0 switch of isAdOpen goes from off to on. Settings values come only from setSettings and
 * fall back to empty strings or false.
 */
package ad.config;

import android.app.Service;
import android.text.TextUtils;

import com.jalladex.adshell.http.AdBean;

import adsdk.AdSdkConfig;
import com.ad.sdk.api.AdApiManager;
import com.ad.sdk.news.NewsChannelType;
import app.user.UserManager;
import base.AppContextHolder;
import base.net.ApiResponse;
import base.log.Logger;
import app.storage.MmkvHelper;
import base.utils.JsonUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdConfigManager {

    /**
     * Current ad configuration; null until loadCachedConfig restores it or a successful
     * fetchConfig response replaces it.
     */
    public AdBean adConfig;
    /**
     * Set only through setSettings and never loaded from storage, so every settings getter has to
     * handle null.
     */
    public AdSdkConfig settings;

    /**
     * Place index keyed by place id and rebuilt from scratch by buildPlaceMap; a later place with
     * the same id replaces an earlier one.
     */
    public HashMap<String, AdBean.AdPlace> placeMap = new HashMap<>();

    public static volatile AdConfigManager sInstance;

    /**
     * Double-checked locking on the volatile field, so concurrent first calls create one instance.
     */
    public static AdConfigManager getInstance() {
        if (sInstance == null) {
            synchronized (AdConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new AdConfigManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns null when the place is unknown. When the place's news type equals the one string
     * compared here, it returns a new built-in list: ten video channels for VIDEO, eighteen
     * otherwise. Otherwise, if the place has news configs, it returns their list, or seven
     * built-in defaults when that list is null or empty. With neither, it returns null.
     */
    public static List<AdBean.Channel> getNewsChannels(String id, NewsChannelType channelType) {
        AdBean.AdPlace place = AdConfigManager.getInstance().getAdPlace(id);
        if (place == null) {
            Logger.d("AcmeLog", "getNewsChannels no placeId for " + id);
            return null;
        }
        List<AdBean.Channel> channels = null;
        AdBean.NewsConfigs newsConfigs = place.getNewsConfigs();
        if (TextUtils.equals("baidu", place.getNewsType())) {
            if (NewsChannelType.VIDEO == channelType) {
                channels = new ArrayList<>();
                channels.add(new AdBean.Channel("推荐", "1057"));
                channels.add(new AdBean.Channel("小品", "1062"));
                channels.add(new AdBean.Channel("音乐", "1058"));
                channels.add(new AdBean.Channel("搞笑", "1059"));
                channels.add(new AdBean.Channel("影视", "1060"));
                channels.add(new AdBean.Channel("游戏", "1067"));
                channels.add(new AdBean.Channel("生活", "1066"));
                channels.add(new AdBean.Channel("观天下", "1064"));
                channels.add(new AdBean.Channel("娱乐", "1061"));
                channels.add(new AdBean.Channel("社会", "1063"));
            } else {
                channels = new ArrayList<>();
                channels.add(new AdBean.Channel("推荐", "1022"));
                channels.add(new AdBean.Channel("娱乐", "1001"));
                channels.add(new AdBean.Channel("视频", "1057"));
                channels.add(new AdBean.Channel("热讯", "1081"));
                channels.add(new AdBean.Channel("健康", "1043"));
                channels.add(new AdBean.Channel("母婴", "1042"));
                channels.add(new AdBean.Channel("生活", "1035"));
                channels.add(new AdBean.Channel("游戏", "1040"));
                channels.add(new AdBean.Channel("汽车", "1007"));
                channels.add(new AdBean.Channel("财经", "1006"));
                channels.add(new AdBean.Channel("科技", "1013"));
                channels.add(new AdBean.Channel("热点", "1021"));
                channels.add(new AdBean.Channel("搞笑", "1025"));
                channels.add(new AdBean.Channel("体育", "1002"));
                channels.add(new AdBean.Channel("时尚", "1009"));
                channels.add(new AdBean.Channel("女人", "1034"));
                channels.add(new AdBean.Channel("看点", "1047"));
                channels.add(new AdBean.Channel("动漫", "1055"));
            }
        } else if (newsConfigs != null) {
            channels = newsConfigs.getChannelList();
            if (channels == null || channels.size() == 0) {
                channels = new ArrayList<>();
                channels.add(new AdBean.Channel("推荐", "tuijian"));
                channels.add(new AdBean.Channel("奇趣", "qiqu"));
                channels.add(new AdBean.Channel("搞笑", "gaoxiao"));
                channels.add(new AdBean.Channel("美食", "meishi"));
                channels.add(new AdBean.Channel("情感", "qinggan"));
                channels.add(new AdBean.Channel("养生", "yangsheng"));
                channels.add(new AdBean.Channel("历史", "lishi"));
            }
        }
        return channels;
    }

    public AdBean.AdAppId getAdAppId() {
        if (adConfig == null) {
            loadCachedConfig();
        }
        if (adConfig != null) {
            return adConfig.getAdAppId();
        }
        return null;
    }

    public AdBean getAdConfig() {
        if (adConfig == null) {
            loadCachedConfig();
        }
        return adConfig;
    }

    /**
     * A null id returns null without touching storage. An empty index triggers loadCachedConfig,
     * so with a config that has zero places every lookup repeats that reload.
     */
    public AdBean.AdPlace getAdPlace(String placeId) {
        if (placeId == null) {
            return null;
        }
        if (placeMap == null || placeMap.size() == 0) {
            loadCachedConfig();
        }
        if (placeMap != null) {
            return placeMap.get(placeId);
        }
        return null;
    }

    /**
     * The numbered settings getters return an empty string rather than null when no settings were
     * set.
     */
    public String getSettingsFirst() {
        return settings != null ? settings.getFirst(): "";
    }

    public String getSettingsSecond() {
        return settings != null ? settings.getSecond(): "";
    }

    public String getSettingsThird() {
        return settings != null ? settings.getThird(): "";
    }

    public String getSettingsFourth() {
        return settings != null ? settings.getFourth(): "";
    }

    /**
     * Returns the operation data of the first non-null source whose ad source equals operation;
     * null if the place is unknown, has no ad list, or has no such source.
     */
    public List<AdBean.OperationData> getOperationData(String placeId) {
        AdBean.AdPlace place = AdConfigManager.getInstance().getAdPlace(placeId);
        if (place == null) {
            Logger.d("AcmeLog", "loadOperationAd no placeId for " + placeId);
            return null;
        }
        List<AdBean.AdSource> adList = place.getAdList();
        if (adList != null) {
            for (AdBean.AdSource adSource : adList)  {
                if (adSource != null) {
                    if (TextUtils.equals("operation", adSource.getAdSource())) {
                        return adSource.getOperationData();
                    }
                }
            }
        }
        return null;
    }

    public String getSettingsFifth() {
        return settings != null ? settings.getFifth(): "";
    }

    public String getSettingsSixth() {
        return settings != null ? settings.getSixth(): "";
    }

    public String getSettingsSeventh() {
        return settings != null ? settings.getSeventh(): "";
    }

    public boolean isSettingsEnabled() {
        if (settings != null && settings.getServiceHelper() != null) {
            return settings.getServiceHelper().isForegroundEnabled();
        } else {
            return false;
        }
    }

    public boolean hasAdPlace(String placeId) {
        return getAdPlace(placeId) != null;
    }

    /**
     * 是否开启广告
     * 0常驻，1壁纸，2H5，3 table广告位
     * @param type 广告类型
     * @return 是否开启广告
     * true 开启 false 不开启
     */
    public boolean isAdOpen(int type) {
        // VIP users get false before any config is read. Otherwise 0 uses the daemon flag, 1 the
        // wallpaper flag, and 2 and 3 whether their fixed place id exists. Unknown types, a
        // missing config or a missing external-ad section give false, and types 2 and 3 also need
        // that section.
        boolean isVip = UserManager.getInstance().isVip();
        if (isVip) return false;
        boolean isOpen = false;
        if (adConfig == null) {
            loadCachedConfig();
        }
        if (adConfig != null) {
            AdBean.DTOExternalAd externalAd = adConfig.getExternalAd();
            if (externalAd != null) {
                switch (type) {
                    case 0:
                        isOpen = externalAd.isDaemonOpen();
                        break;
                    case 1:
                        AdBean.DTOWallpaper wp = externalAd.getWallpaper();
                        if (wp != null) {
                            isOpen = wp.isOpen();
                        }
                        break;
                    case 2:
                        isOpen = hasAdPlace("10006h5infoflowWZSP");
                        break;
                    case 3:
                        isOpen = hasAdPlace("10006tableHCS7");
                        break;
                }
            }
        }
        return isOpen;
    }

    public boolean isSettingsFlagSet() {
        return settings != null && settings.isFlagSet();
    }

    /**
     * Each alias below returns one numbered slot: getAppName the first, then the next five app-id
     * or key getters the second through seventh in order, and isDebug the settings flag.
     */
    public String getAppName() {
        return getSettingsFirst();
    }

    public String getBaiduAppId() {
        return getSettingsSecond();
    }

    public String getGdtAppId() {
        return getSettingsThird();
    }

    public String getKsAppId() {
        return getSettingsFourth();
    }

    public String getTtAppId() {
        return getSettingsFifth();
    }

    public String getXmAppKey() {
        return getSettingsSixth();
    }

    public String getXmAppSecret() {
        return getSettingsSeventh();
    }

    public boolean isDebug() {
        return isSettingsFlagSet();
    }

    /**
     * Always calls loadCachedConfig, so each call also rebuilds the place index; false when no
     * config exists.
     */
    public boolean shouldShowDownloadTip(String downType) {
        loadCachedConfig();
        if (adConfig != null) {
            return adConfig.isDownloadTip();
        }
        return false;
    }
    
    /**
     * Reads storage only while adConfig is null, so a config already set by fetchConfig is never
     * overwritten by the cached copy. The index is rebuilt on every call, even when nothing was
     * read.
     */
    public final void loadCachedConfig() {
        if (adConfig == null) {
            String cacheJson = MmkvHelper.getStringWithDefault("sp_key_ad_config", "");
            Logger.d("AcmeLog", "cacheJson:" + cacheJson);
            if (!TextUtils.isEmpty(cacheJson)) {
                adConfig = JsonUtils.fromJson(cacheJson, AdBean.class);
            }
        }
        buildPlaceMap();
    }

    public void setSettings(AdSdkConfig settings) {
        this.settings = settings;
    }

    /**
     * Does nothing when settings or its service helper is missing, so setSettings has to come
     * first for this to take effect.
     */
    public void initService(Service service) {
        if (settings != null && settings.getServiceHelper() != null) {
            settings.getServiceHelper().onServiceStart(service);
        }
    }

    /**
     * With no config the existing index is kept; otherwise it is cleared first, so places dropped
     * from a new config disappear. Null places are skipped.
     */
    public final void buildPlaceMap() {
        if (adConfig != null) {
            if (placeMap == null) {
                placeMap = new HashMap<>();
            }
            placeMap.clear();
            if (adConfig.getAdPlaces() != null) {
                for (AdBean.AdPlace place : adConfig.getAdPlaces()) {
                    if (place != null) {
                        placeMap.put(place.getPlaceId(), place);
                    }
                }
            }
        }
    }

    /**
     * The request runs on the io scheduler and its result is handled on the Android main thread,
     * so adConfig and placeMap are replaced there. Errors are only logged, leaving the previous
     * config in place.
     */
    public void fetchConfig() {
        AdApiManager.getInstance().getApiService().getAdConfig().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<AdBean>>() {
                    @Override
                    public void accept(ApiResponse<AdBean> adOverallConfigApiResponse) throws Throwable {
                        if (adOverallConfigApiResponse != null) {
                            if (adOverallConfigApiResponse.data != null) {
                                // Reading the type 0 switch before and after the swap detects an
                                // off-to-on change: cached off and new on starts the daemon once,
                                // while on-to-on or on-to-off does nothing. For a VIP user both
                                // reads are false.
                                boolean before = isAdOpen(0);
                                adConfig = adOverallConfigApiResponse.data;
                                buildPlaceMap();
                                // Persisted after the index rebuild, so the next cold start
                                // restores this config through loadCachedConfig.
                                String cacheStr = JsonUtils.toJson(adConfig);
                                MmkvHelper.putString("sp_key_ad_config", cacheStr);
                                Logger.d("AcmeLog", "fetchConfig:" + cacheStr);

                                boolean after = isAdOpen(0);
                                if (!before && after) {
                                    AppContextHolder.getInstance().initDaemon();
                                    AppContextHolder.getInstance().startDaemon();
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Logger.d("AcmeLog", "fetchConfig:" + throwable.getMessage());
                    }
                });
    }

}
