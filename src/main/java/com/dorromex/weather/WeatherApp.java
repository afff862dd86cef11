/*
 * Application class that fills in AppContextHolder's hooks: fixed ids, version and theme values,
 * what runs in preInitSdks versus initSdks, and the keep-alive and daemon start. onCreate
 * registers event listeners, the router and Aria, and registers the foreground splash-ad gate
 * once. initSdks starts the ad SDK, analytics, push and social platform keys. The ad SDK config
 * supplies a service-start callback that posts a foreground notification built from cached
 * weather. startKeepAliveTask and startDaemonService depend on AdConfigManager.isAdOpen(0) and
 * keep their started objects in fields so repeat calls do not start them twice.
 */
package com.dorromex.weather;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.arialyy.aria.core.Aria;
import com.lanberia.library_daemon.wallpaper.DaemonWallpaperService;
import com.lanberia.weather.module.weather.bean.WeatherBean;
import com.qq.e.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.dorromex.ad.daemon.lockscreen.LockScreenActivity;
import com.dorromex.ad.daemon.table.LockTableActivity;
import com.dorromex.weather.mid.daemon.DaemonHostService;
import com.dorromex.weather.module.home.HotSplashActivity;

import app.user.UserManager;
import app.ads.AdSdkInitializer;
import ad.overlay.ForegroundAdGate;
import app.lockscreen.receiver.LockScreenReceiver;
import app.lockscreen.receiver.LockStateMonitor;
import adsdk.AdManager;
import adsdk.AdSdkConfig;
import adsdk.ServiceStartCallback;
import ad.config.AdConfigManager;
import app.module.wnl.startup.AlmanacEventRegistrar;
import app.event.AdEventCallback;
import app.event.AdEventListener;
import app.event.AdLoadCallback;
import shared.prefs.SharedPrefsCache;
import base.AppContextHolder;
import app.storage.MmkvHelper;
import common.util.AppInfoHelper;
import baselib.utils.DeviceUtils;
import base.utils.JsonUtils;
import baselib.utils.ResourceHelper;
import app.core.main.launch.AppLauncher;
import bridge.stats.StatisticsManager;
import bridge.tracking.TrackingManager;
import daemon.DaemonController;
import daemon.ServiceLauncher;
import app.launch.ActivityCounter;
import daemon.wallpaper.WallpaperHelper;
import app.push.PushManager;
import app.push.PushTokenProvider;
import app.weather.ad.AdLoader;
import app.weather.main.module.city.data.model.CityInfo;
import app.weather.main.module.city.data.CityManager;
import app.weather.location.LocationJson;
import app.notification.PlaceholderNotificationBuilder;
import app.notification.WeatherNotificationHelper;

import java.util.ArrayList;
import java.util.List;

public class WeatherApp extends AppContextHolder {

    /**
     * Created lazily in startKeepAliveTask. Non-null means monitoring has already started on this
     * instance.
     */
    public LockStateMonitor daemonTask;

    public LockScreenReceiver mLockScreenReceiver;

    /**
     * Registers the LockScreenReceiver once per process for unlock, via both the system action and
     * the custom one, and for screen-on.
     */
    private void registerReceiver() {
        if (mLockScreenReceiver != null) return;
        // 监听解锁与亮屏
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction("sample.intent.action.USER_PRESENT");
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        mLockScreenReceiver = new LockScreenReceiver();
        registerReceiver(mLockScreenReceiver, intentFilter);
    }

    /**
     * Makes onCreate register the foreground splash-ad gate at most once per instance.
     */
    public boolean adInitialized;

    public final void initTrackingSdk(Context context) {
        PushManager.getInstance().init(context, new PushTokenProvider() {
            @Override
            public String getRegId() {
                // The push SDK gets the value it asks for from the current city JSON built by
                // LocationJson.
                return LocationJson.buildCityJson();
            }
        });
    }

    public final void initSocialPlatforms() {
        // 微信的key和密钥
        PlatformConfig.setWeixin("", "");
        PlatformConfig.setWXFileProvider("com.dorromex.weather.fileprovider");
        // QQ的key和密钥
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        PlatformConfig.setQQFileProvider("com.dorromex.weather.fileprovider");
    }

    public final void initUmeng() {
        // 获取渠道名
        String channel = AppInfoHelper.getChannel(AppContextHolder.getApp());
        UMConfigure.setLogEnabled(false);
        // The full init uses the same key and channel as preInitUmeng, adds the phone device type,
        // and turns on automatic page tracking.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    // 预初始化友盟SDK
    public final void preInitUmeng() {
        // 获取渠道名
        String channel = AppInfoHelper.getChannel(AppContextHolder.getApp());
        UMConfigure.setLogEnabled(false);
        // Pre-init only records key and channel. initUmeng performs the full start later.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", channel);
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);

    }

    /**
     * 统一初始化所有SDK
     */
    @Override
    public void initSdks() {
        // The activity counter is reset before any SDK starts, so counts begin from this init.
        ActivityCounter.reset();
        initAdSdk();
        initUmeng();
        initTrackingSdk(this);
        initSocialPlatforms();
    }

    @Override
    public void preInitSdks() {
        preInitUmeng();
    }

    @Override
    public void startKeepAlive() {
        startKeepAliveTask();
    }

    @Override
    public String getChannelId() {
        return UserManager.getInstance().getToken();
    }

    @Override
    public String getServerHost() {
        return UserManager.getInstance().loadUuid();
    }

    @Override
    public boolean isAgreementAccepted() {
        // sp_key_agreement stays true until the user agrees, when the splash stores false.
        return !MmkvHelper.getBoolean("sp_key_agreement", true);
    }

    @Override
    public int getPlatformId() {
        return 10017;
    }

    @Override
    public String getVersionName() {
        return "6.5.1";
    }

    @Override
    public int getThemeResId() {
        return 2131624085;
    }

    @Override
    public void refreshUserInfo() {
        UserManager.getInstance().logout();
    }

    // 启动守护进程
    @Override
    public void startDaemonHost() {
        startDaemonService();
    }

    @Override
    public void onCreate() {
        // Event listeners are added before the router and the splash gate are set up.
        super.onCreate();
        initEventListeners();
        initRouter();
        Aria.init(this);

        // The flag is set before the call, so a re-entrant onCreate on the same instance skips
        // registration.
        if (!adInitialized) {
            adInitialized = true;
            initSplashAd();
        }
        ActivityCounter.registerCallbacks();
    }

    @Override
    public void registerPreferences() {
        // Existing values from these SharedPreferences stores are copied into the MMKV store read
        // by MmkvHelper.
        MmkvHelper.importPreferences(SharedPrefsCache.getSharedPreferences("yun_yuan_ad_sp"));
        MmkvHelper.importPreferences(SharedPrefsCache.getSharedPreferences("sp_yun_yuan_weather"));
        MmkvHelper.importPreferences(SharedPrefsCache.getSharedPreferences("sp_yun_yuan_weather"));
        MmkvHelper.importPreferences(AppContextHolder.getApp().getSharedPreferences("spUtils", Context.MODE_PRIVATE));
    }

    public final void initAdSdk() {
        AdSdkConfig.Builder config = new AdSdkConfig.Builder();
        config.setAppName(ResourceHelper.getString(R.string.app_name));
        config.setAppId("YOUR_AD_APP_ID");
        config.setAppKey("YOUR_AD_APP_KEY");
        config.setSecondaryAppId("YOUR_SECONDARY_APP_ID");
        config.setTertiaryAppId("YOUR_TERTIARY_APP_ID");
        config.setChannelKey("YOUR_CHANNEL_KEY");
        config.setChannelSecret("YOUR_CHANNEL_SECRET");
        config.setDebugMode(false);
        config.setServiceStartCallback(new ServiceStartCallback() {

            @Override
            public void onServiceStart(Service service) {
                // 启动前台通知
                if (service == null || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                    return;
                }
                String notificationBody = "";
                Notification notification = null;
                int notificationId = 30002;
                CityInfo city = CityManager.getInstance().getCurrentCity();
                if (city != null) {
                    // Cached weather is looked up by key prefix plus city id, for example city id
                    // 101 gives "sp_key_weather_data101". An empty result leaves notification
                    // null.
                    notificationBody = MmkvHelper.getStringWithDefault("sp_key_weather_data" + city.getId(), "");
                    if (!TextUtils.isEmpty(notificationBody)) {
                        // The cached JSON is parsed into a WeatherBean and rendered as the weather
                        // notification under id 272.
                        WeatherBean weatherBean = JsonUtils.fromJson(notificationBody, WeatherBean.class);
                        WeatherNotificationHelper builder = new WeatherNotificationHelper();
                        notification = builder.buildNotification(city, weatherBean, 272);
                        notificationId = 272;
                    }
                }
                // With no current city or no cached weather, a placeholder notification is posted
                // instead, also under id 272, so startForeground always gets a notification.
                if (notification == null) {
                    PlaceholderNotificationBuilder builder = new PlaceholderNotificationBuilder();
                    notification = builder.buildNotification(null, null, 272);
                    notificationId = 272;
                }

                service.startForeground(notificationId, notification);
            }

            @Override
            public boolean isForegroundEnabled() {
                // Tells the ad SDK that its services should run in the foreground.
                return true;
            }
        });
        AdSdkConfig adSdkConfig = config.build();
        // The builder's values are frozen by build() before init. AdSdkInitializer is passed as
        // the SDK's init handler.
        AdManager.getInstance().init(this, adSdkConfig, new AdSdkInitializer());
    }

    public final void initRouter() {
        ARouter.init(this);
    }

    // 守护进程
    public final void startDaemonService() {
        // 壁纸是否正常运行
        boolean isRunning =
                DeviceUtils.isSupported() && WallpaperHelper.isRunning(DaemonWallpaperService.class.getName());
        if (!isRunning && AdConfigManager.getInstance().isAdOpen(0)) {
            // The service is registered with DaemonController and enabled before the intent is
            // launched.
            DaemonController.getInstance().registerService(AppContextHolder.getApp(), DaemonHostService.class.getName());
            DaemonController.getInstance().setDaemonEnabled(AppContextHolder.getApp(), true);
            Intent intent = new Intent(AppContextHolder.getApp(), DaemonHostService.class);
            ServiceLauncher.launch(AppContextHolder.getApp(), intent);
        }
    }

    public final void initSplashAd() {
        // The foreground gate uses the same ad place id as the cold-start splash.
        ForegroundAdGate hotAppFacade = new ForegroundAdGate();
        hotAppFacade.setPlaceId("10006splashTT");
        hotAppFacade.register(new ForegroundAdGate.ForegroundListener() {

            @Override
            public void onForeground(Activity activity) {
                // Each return to the foreground routes non-VIP users to the hot splash screen. VIP
                // users see nothing.
                boolean isVip = UserManager.getInstance().isVip();

                if (!isVip) {
                    ARouter.getInstance().build("/weather/hotSplash").navigation();
                }
            }

            @Override
            public void onBackground(Activity activity) {

            }

            @Override
            public List<String> getSkippedActivities() {
                // Activities are matched by simple class name. Coming to the foreground on the
                // splash screens or lock screens does not trigger another hot splash.
                List<String> skippedActivities = new ArrayList<>();
                skippedActivities.add(SplashActivity.class.getSimpleName());
                skippedActivities.add(HotSplashActivity.class.getSimpleName());
                skippedActivities.add(LockScreenActivity.class.getSimpleName());
                skippedActivities.add(LockTableActivity.class.getSimpleName());
                return skippedActivities;
            }
        });
    }

    public final void startKeepAliveTask() {
        // The lock state monitor starts only when isAdOpen(0) is true, and only once per instance.
        // The receiver below is registered on the first call only.
        if (AdConfigManager.getInstance().isAdOpen(0)) {
            if (daemonTask == null) {
                daemonTask = new LockStateMonitor();
                daemonTask.startMonitoring();
            }
        }
        registerReceiver();
    }

    public final void initEventListeners() {
        // These listeners and callbacks are registered on each onCreate, before ad loading and the
        // almanac registrar are initialised.
        AppLauncher.getInstance().addListener(new AdEventListener());

        TrackingManager.getInstance().addCallback(new AdEventCallback());

        StatisticsManager.getInstance().addLoadCallback(new AdLoadCallback());

        AdLoader.getInstance().init();
        AlmanacEventRegistrar.getInstance().init();
    }

}
