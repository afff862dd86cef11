/*
 * Builds and posts the resident weather notification. buildViews fills a custom RemoteViews layout
 * from current conditions, today's range and the city name; buildNotification adds the icon,
 * colour, style and a tap PendingIntent; postNotification passes the result to the system
 * NotificationManager. Posting again with the same id replaces the notification already shown.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.dorromex.weather.R;
import com.lanberia.weather.mid.notification.NotificationBuilderCompact;
import com.lanberia.weather.module.weather.bean.WeatherBean;

import app.weather.main.module.city.data.model.CityInfo;
import app.weather.aqi.AqiDrawables;
import app.weather.aqi.WeatherBackground;
import base.AppContextHolder;
import common.util.AppInfoHelper;

/**
 * <p>
 * 天气常驻通号辅助类
 * </p>
 */
public class WeatherNotificationHelper {

    public static void postNotification(Notification notification, int notificationId) {
        if (notification == null) {
            return;
        }
        // Any exception from getting the service or from notify is caught and printed, so the
        // caller never learns that a post failed.
        try {
            NotificationManager notificationManager = (NotificationManager) AppContextHolder.getAppContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Notification buildNotification(CityInfo cityInfo, WeatherBean weatherBean, int requestCode) {
        RemoteViews remoteViews = buildViews(cityInfo, weatherBean);
        Context context = AppContextHolder.getAppContext();
        NotificationBuilderCompact mBuilder = new NotificationBuilderCompact(context);
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        // One RemoteViews object is used for both expanded and collapsed content, and
        // DecoratedCustomViewStyle has the system draw its standard header around the custom
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder.setCustomBigContentView(remoteViews);
        }
        mBuilder.setContent(remoteViews);
        // With auto-cancel off the notification stays after a tap, and ongoing false still lets
        // the user swipe it away.
        mBuilder.setAutoCancel(false);
        mBuilder.setShowWhen(true);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setSmallIcon(AppContextHolder.getAppContext().getNotificationIcon());
        mBuilder.setSmallIconForLollipop(AppContextHolder.getAppContext().getNotificationIcon());
        mBuilder.setColorForLollipop(context.getResources().getColor(R.color.shallowBlue));
        mBuilder.setOngoing(false);
        mBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        PendingIntent pendingIntent = buildOpenAppIntent(requestCode);
        mBuilder.setContentIntent(pendingIntent);

        return mBuilder.build();
    }

    public final RemoteViews buildViews(CityInfo cityInfo, WeatherBean weatherBean) {
        RemoteViews remoteViews = new RemoteViews(
                AppInfoHelper.getPackageName(AppContextHolder.getAppContext())
                , R.layout.notification_resident
        );

        // A null weatherBean returns the layout with nothing filled in, and a null city later
        // leaves the city text untouched.
        if (weatherBean == null) {
            return remoteViews;
        }

        WeatherBean.WeatherRealTime weatherRealTime = weatherBean.getWeatherRealTime();
        if (weatherRealTime != null) {
            // Each section is filled only when its part of the bean is present, so a missing
            // real-time block leaves the icon, temperature and air-quality views unset.
            int iconResId = WeatherBackground.getWeatherIcon(weatherRealTime.getWeatherCode());
            remoteViews.setImageViewResource(R.id.img_weather_icon, iconResId);

            float currentTemp = weatherRealTime.getTemperature();
            // The cast truncates toward zero, so 23.7 shows as "23°C" and -0.5 as "0°C".
            remoteViews.setTextViewText(R.id.tv_temp_now, (int) currentTemp + "°C");

            String weather = weatherRealTime.getWeatherText();
            // Empty weather or AQI text leaves those views unset, but the AQI number and icon are
            // always set from getAqi, and the number is truncated the same way.
            if (!TextUtils.isEmpty(weather)) {
                remoteViews.setTextViewText(R.id.tv_weather, weather);
            }
            //空气
            String aqiText = weatherRealTime.getAqiText();
            if (!TextUtils.isEmpty(aqiText)) {
                remoteViews.setTextViewText(R.id.tv_aqi_text, aqiText);
            }
            remoteViews.setTextViewText(R.id.tv_aqi_value, String.valueOf((int) weatherRealTime.getAqi()));
            remoteViews.setImageViewResource(R.id.img_aqi, AqiDrawables.getAqiIcon(weatherRealTime.getAqi()));
        }

        WeatherBean.WeatherDay weatherDay = weatherBean.getWeatherToday();
        if (weatherDay != null) {
            int tempLow = (int) weatherDay.getTempLow();
            int tempHigh = (int) weatherDay.getTempHigh();
            // A low of 12.9 and a high of 20.1 give the text "12°/20°".
            remoteViews.setTextViewText(R.id.tv_temp_day, tempLow + "°/" + tempHigh + "°");
        }

        if (cityInfo != null) {
            remoteViews.setTextViewText(R.id.tv_city, cityInfo.getDisplayName());
        }

        return remoteViews;
    }

    public final PendingIntent buildOpenAppIntent(int requestCode) {
        // The action and target package are fixed strings here; FLAG_CANCEL_CURRENT replaces any
        // earlier PendingIntent with this request code, and FLAG_IMMUTABLE stops the receiver from
        // changing the intent.
        Intent intent = new Intent("com.dorromex.weather_action_open_app_notification");
        intent.setPackage("com.dorromex.weather");

        return PendingIntent.getBroadcast(AppContextHolder.getAppContext(), requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
