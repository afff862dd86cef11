/*
 * Extends NotificationCompat.Builder so that a color and small icon can be set per minimum API
 * level, with a higher level taking precedence. Each setter records the highest level applied in
 * colorSdk or smallIconSdk. Later calls are ignored when the device doesn't reach their level or
 * the level isn't above the recorded one. On Android O and later, the constructors also create a
 * notification channel with badge and lights on and vibration and sound off.
 */
package com.lanberia.weather.mid.notification;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.ColorInt;
import androidx.core.app.NotificationCompat;

public class NotificationBuilderCompact extends NotificationCompat.Builder {
    /**
     * Highest API level whose small icon has been applied; 0 until the first successful
     * setSmallIcon call.
     */
    public int smallIconSdk;
    /**
     * Highest API level whose color has been applied; 0 until the first successful setColor call.
     */
    public int colorSdk;

    public NotificationBuilderCompact(Context context) {
        // Delegates to the two-argument constructor with the default weather channel id.
        this(context, "com.dorromex.weather.weather");
    }

    public NotificationBuilderCompact(Context context, String channelId) {
        super(context, channelId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建通道
            createChannel(context, "com.dorromex.weather.weather", "天气通知", NotificationManager.IMPORTANCE_DEFAULT);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static void createChannel(Context context, String channelId, String channelName, int importance) {
        // Exceptions are printed and swallowed, so a failed channel setup doesn't stop the builder
        // from being constructed.
        try {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            //开启指示灯，如果设备有的话。
            channel.setShowBadge(true);
            channel.enableLights(true);
            //关闭振动
            channel.enableVibration(false);
            // A null sound and null attributes make notifications on this channel silent.
            channel.setSound(null, null);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public NotificationBuilderCompact setColor(@ColorInt int argb) {
        // Plain setColor uses level 1, which every device meets, so it applies only while no color
        // is recorded. For example, after setColorForLollipop records 21, a later setColor is
        // ignored. Calling setColor first and then setColorForLollipop on API 21 or higher
        // replaces the color.
        return setColorIfSupported(argb, 1);
    }

    // Applies the color only when the device supports colorSdk and no higher level was applied before
    public final NotificationBuilderCompact setColorIfSupported(@ColorInt int color, int colorSdk) {
        if (Build.VERSION.SDK_INT >= colorSdk && colorSdk > this.colorSdk) {
            this.colorSdk = colorSdk;
            return (NotificationBuilderCompact) super.setColor(color);
        }
        return this;
    }

    public NotificationBuilderCompact setColorForLollipop(@ColorInt int argb) {
        return setColorIfSupported(argb, Build.VERSION_CODES.LOLLIPOP);
    }

    @Override
    public NotificationBuilderCompact setSmallIcon(int icon) {
        // Same precedence as setColor: level 1 applies only before any icon level is recorded, so
        // a later setSmallIconForLollipop on API 21 or higher overrides it.
        return setSmallIconIfSupported(icon, 1);
    }

    // Applies the icon only when the device supports smallIconSdk and no higher level was applied before
    public final NotificationBuilderCompact setSmallIconIfSupported(int icon, int smallIconSdk) {
        if (Build.VERSION.SDK_INT >= smallIconSdk && smallIconSdk > this.smallIconSdk) {
            this.smallIconSdk = smallIconSdk;
            return (NotificationBuilderCompact) super.setSmallIcon(icon);
        }
        return this;
    }

    public NotificationBuilderCompact setSmallIconForLollipop(int icon) {
        return setSmallIconIfSupported(icon, Build.VERSION_CODES.LOLLIPOP);
    }
}
