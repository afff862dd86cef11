/*
 * Starts every ad network the app uses and registers itself as the ad module: createInstance hands
 * out the factory that maps ad types to loaders, and init brings the networks up in a fixed order
 * with IDs read from the AdConfigManager singleton. The mediation config is loaded first, then the
 * TTAdSdk, GDTAdSdk, Baidu, KsAdSDK and XMSdk networks, and finally the operation-ad provider is
 * installed. Only the mediation step catches exceptions, so an exception from any later step skips
 * every step after it.
 */
package app.ads;

import android.app.Application;
import android.content.Context;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bx.xmsdk.XMSdk;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTAdSdk;

import ad.AdInstance;
import ad.AdModule;
import ad.config.AdConfigManager;
import ad.core.operation.OperationAdManager;
import app.ads.mediation.MediationInitializer;
import app.ads.render.OperationDispatcher;
import base.log.Logger;

public class AdSdkInitializer implements AdModule {

    @Override
    public AdInstance createInstance() {

        // Each call returns a new AdTypeFactory, which picks a loader from a type string.
        return new AdTypeFactory();
    }

    /**
     * Steps run in sequence on the calling thread, and each one reads its own IDs from
     * AdConfigManager.
     */
    @Override
    public void init(Application application) {

        //初始化配置
        initAppConfig(application);
        //初始化穿山甲
        initTtAds(application);
        //初始化广点通
        initGdtAds(application);
        //初始化百度
        initBaiduAds(application);
        //初始化快手
        initKsAds(application);

        //初始化XMSdk
        initXmAds(application);

        //初始化运营广告
        registerCustomAds(application);
    }

    /**
     * -------------------------------------------------------百度--------------------------------------------------------------
     **/
    public final void initBaiduAds(Context context) {

        // With a null context the Baidu SDK stays uninitialized and nothing is reported.
        if (context == null) {
            return;
        }

        // The app id comes from AdConfigManager, and build needs the context.
        BDAdConfig baiduConfig = new BDAdConfig
                .Builder().setAppsid(AdConfigManager.getInstance().getBaiduAppId()).build(context);
        // The permission flags below are set only after init() has run.
        baiduConfig.init();

        MobadsPermissionSettings.setPermissionReadDeviceID(true);//读取设备信息
        MobadsPermissionSettings.setPermissionLocation(true);//地理位置
        MobadsPermissionSettings.setPermissionStorage(true);//外部存储
        MobadsPermissionSettings.setPermissionAppList(true);//读取应用列表
    }

    /**
     * -------------------------------------------------------广点通--------------------------------------------------------------
     **/
    public final void initGdtAds(Context context) {

        if (context == null) {
            return;
        }

        // Also skipped silently for a null context.
        GDTAdSdk.init(context, AdConfigManager.getInstance().getGdtAppId());
    }

    /**
     * -------------------------------------------------------初始化配置--------------------------------------------------------------
     **/
    public final void initAppConfig(Context context) {

        if (context == null) {
            return;
        }

        // Any exception from the mediation setup is printed and swallowed, so the network inits
        // that follow still run.
        try {
            MediationInitializer.initialize(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * -------------------------------------------------------快手--------------------------------------------------------------
     **/
    public final void initKsAds(Context context) {

        // No null check on the context here; the notification setting is fixed on and the debug
        // flag follows AdConfigManager.
        KsAdSDK.init(context, new SdkConfig
                .Builder()
                .appId(AdConfigManager.getInstance().getKsAppId())
                .appName(AdConfigManager.getInstance().getAppName())
                .showNotification(true)
                .debug(AdConfigManager.getInstance().isDebug())
                .build());
    }

    /**
     * ---------------------------------------------------------运营广告 ---------------------------------------------------
     * -----------------------
     */
    public final void registerCustomAds(Context context) {

        // Each call installs a new OperationDispatcher as the provider, replacing any earlier one;
        // the context argument is not used.
        OperationAdManager manager = OperationAdManager.getInstance();
        manager.setProvider(new OperationDispatcher());
    }

    /**
     * -------------------------------------------------------穿山甲--------------------------------------------------------------
     **/
    public final void initTtAds(Context context) {

        if (context == null) {
            return;
        }

        // Texture view and multi-process support are off, notifications are allowed and debug
        // follows the config.
        TTAdConfig config = new TTAdConfig
                .Builder()
                .appId(AdConfigManager.getInstance().getTtAppId())
                .useTextureView(false)
                .allowShowNotify(true)
                .debug(AdConfigManager.getInstance().isDebug())
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)
                .build();
        // The outcome is only logged under the "gromore" tag; init() goes on to the next network
        // whatever the result.
        TTAdSdk.init(context, config, new TTAdSdk.InitCallback() {

            @Override
            public void fail(int code, String message) {

                Logger.log("gromore", "init fail message : " + message + ",code " + code);
            }

            @Override
            public void success() {

                Logger.log("gromore", "init success");
            }
        });
    }

    /**
     * -------------------------------------------------------XMSdk--------------------------------------------------------------
     **/
    public final void initXmAds(Application application) {

        // The debug flag is set before XMSdk.init, so it is already in place when init runs.
        XMSdk.setDebug(AdConfigManager.getInstance().isDebug());

        XMSdk.init(application, AdConfigManager.getInstance().getXmAppKey(), AdConfigManager.getInstance().getXmAppSecret());
    }
}
