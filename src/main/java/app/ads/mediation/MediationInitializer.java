package app.ads.mediation;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import ad.config.AdConfigManager;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

import base.AppContextHolder;

/**
 * 穿山甲聚合广告初始化
 */
public class MediationInitializer {

    public static void initialize(Context context) {
        initMediationSdk(context);
    }

    public static boolean initialized=false;
    public static void initMediationSdk(@NonNull Context context) {
        if (initialized) {
            return;
        }
		GMMediationAdSdk.initialize(context, buildConfig(context));
        initialized=true;

    }

	public static GMAdConfig buildConfig(Context context) {
        return new GMAdConfig.Builder()
                .setAppId(AdConfigManager.getInstance().getSettingsFifth())
                .setAppName(AdConfigManager.getInstance().getSettingsFirst())
                .setDebug(false)
                .setPublisherDid(getAndroidId(context))
                .setPangleOption(new GMPangleOption.Builder().build())
				.setPrivacyConfig(new GMPrivacyConfig() {
					@Override
					public boolean isCanUsePhoneState() {
						return !AppContextHolder.getApp().isPhoneStateRestricted();
					}
				})
                .build();
    }
    public static String getAndroidId(Context context) {
        String androidID = null;
        try {
            androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidID;
    }

}
