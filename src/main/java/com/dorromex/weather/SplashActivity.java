/*
 * Drives the launch screen: onCreate drops a duplicate launch, then showAgreement either shows the
 * agreement dialog or goes straight to preloading. Accepting the agreement, or having accepted it
 * before, leads to requestPermissions, which asks once ever and then loads the splash ad. Ad
 * dismissal, ad error or denied permissions all call navigateToHomepage. The canNavigate flag,
 * shared with onPause and onResume, makes navigation happen only while the screen is in the
 * foreground. If navigation is requested while paused, it is deferred to the next onResume.
 */
package com.dorromex.weather;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.qq.e.R;
import com.dorromex.baselib.base.BaseActivity;

import app.ads.AdTypeFactory;
import adsdk.AdManager;
import ad.core.AdListener;
import ad.core.AdViewConfig;
import app.zodiac.HolidayCache;
import app.config.AppConfigManager;
import base.AppContextHolder;
import baselib.dialog.AgreementDialog;
import app.storage.MmkvHelper;
import baselib.utils.ResourceHelper;
import permission.PermissionRequest;

/**
 * @description 启动页
 */
@Route(path = "/weather/splash")
public class SplashActivity extends BaseActivity {

    public FrameLayout adContainer;

    public AgreementDialog agreementDialog;

    public PermissionRequest permissionRequest;

    public AdTypeFactory adManager;

    /**
     * False before the first onResume and after each onPause. A navigateToHomepage call made while
     * it is false only sets it, and onResume then finishes the navigation.
     */
    public boolean canNavigate;

    public final boolean isBroughtToFront(Intent intent) {
        if (intent == null) {
            return false;
        }
        // Checks that the exact FLAG_ACTIVITY_NEW_TASK bit is set in the intent's flags. A null
        // intent counts as not brought to front.
        return (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == Intent.FLAG_ACTIVITY_NEW_TASK;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this and the fullscreen
        // flag come before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        // If the splash is started on top of an existing task by a new-task intent, it closes at
        // once instead of running the agreement, permission and ad flow again.
        if (!isTaskRoot() && isBroughtToFront(getIntent())) {
            finish();
            return;
        }

        setContentView(2131492911);
        ImmersionBar.with(this).statusBarColor(2131100135).fullScreen(true);

        initViews();
        // 显示协议弹窗，如果同意才请求权限
        showAgreement();

        if (getIntent() != null) {
            String fromWhere = getIntent().getStringExtra("from");
            TextUtils.equals("from_widget", fromWhere);
        }
    }

    public final void initViews() {
        adContainer = findViewById(R.id.ad_container);
        RelativeLayout rlSplashTop = findViewById(R.id.rl_splash_top);
    }

    /**
     * 跳转到首页
     */
    public final void navigateToHomepage() {
        // Example: the ad is dismissed while the activity is resumed, so canNavigate is true and
        // the homepage opens. If the ad is dismissed while paused, this only sets the flag, and
        // onResume navigates.
        if (canNavigate) {
            ARouter.getInstance().build("/weather/homepage")
                    .withTransition(2130772025, 2130772026)
                    .navigation(SplashActivity.this);
            finish();
        } else {
            canNavigate = true;
        }
    }

    public final void requestPermissions() {
        // The flag is stored as true after the first request whether it succeeds or fails, so the
        // permission prompt appears on one launch only and later launches go straight to the ad.
        boolean splash = MmkvHelper.getBoolean("sp_key_permission", false);
        if (!splash) {
            String[] permissions = new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
            };
            permissionRequest = new PermissionRequest(this);

            // On success the splash ad is shown. If the request fails, the ad is skipped and the
            // app goes directly toward the homepage.
            permissionRequest.permissions(permissions).execute(permissionResult -> {
                MmkvHelper.putBoolean("sp_key_permission", true);
                loadSplashAd();
            }, throwable -> {
                // 用户拒绝了权限，也要让用户进入首页
                MmkvHelper.putBoolean("sp_key_permission", true);
                navigateToHomepage();
            });
        } else {
            loadSplashAd();
        }
    }

    public final void loadSplashAd() {
        // One factory is kept per activity so onDestroy can release it.
        if (adManager == null) {
            adManager = new AdTypeFactory();
        }
        AdViewConfig.AdViewConfigBuilder adViewConfigBuilder = new AdViewConfig.AdViewConfigBuilder();
        adViewConfigBuilder.withContainer(adContainer);
        adViewConfigBuilder.withPlaceId("10006splashTT"); // 开屏广告位id
        AdViewConfig config = adViewConfigBuilder.build();
        adManager.showAd(this, config, new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdRendered(View view) {

            }

            @Override
            public void onAdDismiss() {
                navigateToHomepage();
            }

            @Override
            public void onError() {
                navigateToHomepage();
            }
        });
    }

    public final void showAgreement() {
        // A stored value of true, which is also the default, means the agreement has not been
        // accepted. WeatherApp.isAgreementAccepted reads the same key inverted.
        boolean agreement = MmkvHelper.getBoolean("sp_key_agreement", true);
        if (agreement) {
            // The "_APP_NAME_" marker in the agreement text is replaced with the app name.
            String fakeText = ResourceHelper.getString(2131820631).replace("_APP_NAME_", ResourceHelper.getString(R.string.app_name));
            agreementDialog = new AgreementDialog(this, fakeText, ResourceHelper.getString(R.string.app_name));
            agreementDialog.setCallback(new AgreementDialog.AgreementCallback() {

                @Override
                public void onRefuse() {
                    // Refusing stores nothing, so the dialog appears again on the next launch.
                    SplashActivity.this.finish();
                }

                @Override
                public void onAgree() {
                    // 已经同意
                    MmkvHelper.putBoolean("sp_key_agreement", false);
                    // The accepted flag is stored before any loading starts. Holidays, config and
                    // the ad preload start before the permission request, and the app-level init()
                    // runs last.
                    HolidayCache.getInstance().fetchHolidays();
                    //加载配置
                    AppConfigManager.getInstance().loadConfig();
                    AdManager.getInstance().preload();

                    requestPermissions();

                    AppContextHolder.getApp().init();
                }
            });

            agreementDialog.show();
        } else {
            // On later launches the dialog is skipped, and the same three preloads run before
            // permissions.
            AdManager.getInstance().preload();
            HolidayCache.getInstance().fetchHolidays();
            //加载配置
            AppConfigManager.getInstance().loadConfig();

            requestPermissions();
        }
    }

    /**
     * The empty body, which does not call super, makes the Back key do nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        // Releases the ad shown into adContainer before the activity goes away.
        if (adManager != null) {
            adManager.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any navigation requested while paused is held until the next onResume.
        canNavigate = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // true here means a navigation request came in while paused. It is carried out now.
        // Setting the flag afterwards lets later requests navigate immediately.
        if (canNavigate) {
            navigateToHomepage();
        }
        canNavigate = true;
    }
}
