package common.style.core.settings;

import app.storage.MmkvHelper;

/**
 * The app's UI style setting, kept in MMKV: 1 is the big-text style, 0 the normal one. The app
 * style page sets it; the layouts read it as the screen mode.
 */
public class TrackingManager {

    private static final String KEY_STYLE = "sp_key_app_style";

    private static volatile TrackingManager instance;

    public static TrackingManager getInstance() {
        if (instance == null) {
            synchronized (TrackingManager.class) {
                if (instance == null) {
                    instance = new TrackingManager();
                }
            }
        }
        return instance;
    }

    public int getStyle() {
        return MmkvHelper.getInt(KEY_STYLE, 0);
    }

    public void setStyle(int style) {
        MmkvHelper.putInt(KEY_STYLE, style);
    }

    public int getScreenMode() {
        return getStyle();
    }
}
