package base;

import android.Manifest;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.storage.MmkvHelper;

/**
 * Base Application: holds the app instance for code that has no Context at hand, and runs the
 * start-up hooks the app overrides. The SDKs, keep-alive and daemon start only once the user has
 * accepted the agreement: at launch when it was accepted before, else through {@link #init()}
 * from the splash screen.
 */
public class AppContextHolder extends Application {

    private static AppContextHolder app;

    public static AppContextHolder getApp() {
        return app;
    }

    public static AppContextHolder getInstance() {
        return app;
    }

    public static AppContextHolder getContext() {
        return app;
    }

    public static AppContextHolder getAppContext() {
        return app;
    }

    public static AppContextHolder getApplication() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        MmkvHelper.initialize(this);
        registerPreferences();
        preInitSdks();
        if (isAgreementAccepted()) {
            init();
        }
    }

    /** Starts what waits for the agreement: the SDKs, the keep-alive and the daemon host. */
    public void init() {
        initSdks();
        startKeepAlive();
        startDaemonHost();
    }

    public void initSdks() {
    }

    public void preInitSdks() {
    }

    public void registerPreferences() {
    }

    public void startKeepAlive() {
    }

    public void startDaemonHost() {
    }

    public void refreshUserInfo() {
    }

    public boolean isAgreementAccepted() {
        return false;
    }

    public String getChannelId() {
        return "";
    }

    public String getServerHost() {
        return "";
    }

    public int getPlatformId() {
        return 0;
    }

    public String getVersionName() {
        return "";
    }

    public int getThemeResId() {
        return 0;
    }

    public int getNotificationIcon() {
        return getThemeResId();
    }

    public String getUuid() {
        return getServerHost();
    }

    public int getVersionCode() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public boolean isDebug() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isTestVersion() {
        return isDebug();
    }

    /** Whether the ad SDKs must not read the phone state: the user has not granted it. */
    public boolean isPhoneStateRestricted() {
        return checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED;
    }

    public void initDaemon() {
        startKeepAlive();
    }

    public void startDaemon() {
        startDaemonHost();
    }
}
