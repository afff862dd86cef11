/*
 * Keeps an on/off flag for the resident weather notification in MMKV and, while the flag is on,
 * builds and posts the weather notification. The flag reads as enabled until
 * disableResidentNotification stores false.
 */
package app.notification;

import android.app.Notification;

import com.lanberia.weather.module.weather.bean.WeatherBean;

import app.weather.main.module.city.data.model.CityInfo;
import app.storage.MmkvHelper;

public class ResidentNotification {

    private static final String KEY_ENABLED = "sp_key_resident_notification";

    public static void disableResidentNotification() {
        MmkvHelper.putBoolean(KEY_ENABLED, false);
    }

    public static boolean isResidentNotificationEnabled() {
        return MmkvHelper.getBoolean(KEY_ENABLED, true);
    }

    public static void enableResidentNotification() {
        MmkvHelper.putBoolean(KEY_ENABLED, true);
    }

    public static void showNotification(CityInfo addressBean, WeatherBean weatherBean) {
        if (!ResidentNotification.isResidentNotificationEnabled()) {
            return;
        }
        // A null weatherBean posts nothing, so any notification already shown under the same id
        // stays as it was.
        if (weatherBean != null) {
            // 272 is used both as the notification id and as the intent request code
            Notification weatherNotification = new WeatherNotificationHelper().buildNotification(addressBean, weatherBean, 272);
            WeatherNotificationHelper.postNotification(weatherNotification, 272);
        }
    }
}
