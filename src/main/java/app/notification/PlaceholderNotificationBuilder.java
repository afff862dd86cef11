/*
 * Builds a plain notification whose custom layout shows only a fixed tagline and whose tap sends a
 * broadcast to the app's own package. buildNotification combines the view from
 * buildPlaceholderViews with the PendingIntent from buildOpenAppIntent. Its city and weather
 * arguments are accepted but never read.
 */
package app.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.dorromex.weather.R;
import com.lanberia.weather.mid.notification.NotificationBuilderCompact;
import com.lanberia.weather.module.weather.bean.WeatherBean;

import app.weather.main.module.city.data.model.CityInfo;
import base.AppContextHolder;
import common.util.AppInfoHelper;

/**
 * <p>
 * 通知占位
 * </p>
 */
public class PlaceholderNotificationBuilder {

    public Notification buildNotification(CityInfo cityInfo, WeatherBean weatherBean, int requestCode) {
        RemoteViews remoteViews = buildPlaceholderViews();
        Context context = AppContextHolder.getAppContext();
        NotificationBuilderCompact mBuilder = new NotificationBuilderCompact(context);
        mBuilder.setOngoing(false);
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        // The same RemoteViews serves as both the expanded and the collapsed content, and the
        // expanded view is set only from Jelly Bean on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder.setCustomBigContentView(remoteViews);
        }
        mBuilder.setContent(remoteViews);
        // Auto-cancel together with ongoing off lets a tap or a swipe remove this notification,
        // while the resident weather notification keeps auto-cancel off.
        mBuilder.setAutoCancel(true);
        mBuilder.setShowWhen(true);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setSmallIcon(R.mipmap.w_d_cloudy);
        mBuilder.setSmallIconForLollipop(R.mipmap.w_d_cloudy);
        mBuilder.setColorForLollipop(context.getResources().getColor(R.color.shallowBlue));
        mBuilder.setContentIntent(buildOpenAppIntent(requestCode));

        return mBuilder.build();
    }

    public final RemoteViews buildPlaceholderViews() {
        RemoteViews remoteViews = new RemoteViews(AppInfoHelper.getPackageName(AppContextHolder.getAppContext())
                , R.layout.notification_place_holder);
        remoteViews.setTextViewText(R.id.text, "权威预报天气和空气质量");

        return remoteViews;
    }

    public final PendingIntent buildOpenAppIntent(int requestCode) {
        // The action is the package name plus a fixed suffix, and the intent is limited to that
        // package, so only a receiver inside this app gets it; FLAG_CANCEL_CURRENT replaces any
        // earlier PendingIntent with the same request code.
        Intent intent = new Intent(AppInfoHelper.getPackageName(AppContextHolder.getAppContext()) + "_action_open_app_notification");
        intent.setPackage(AppInfoHelper.getPackageName(AppContextHolder.getAppContext()));
        return PendingIntent.getBroadcast(AppContextHolder.getAppContext(), requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
