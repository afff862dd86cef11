package com.allenliu.versionchecklib.v2.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * Stand-in for AllenVersionChecker's update offer (see com.allenliu.versionchecklib.v2.AllenVersionChecker):
 * a notification with the update's title and text; tapping it opens the download link.
 */
public final class VersionService {

    private static final int NOTIFICATION_ID = 0x5eed;
    private static final String CHANNEL = "version_check";

    /**
     * Unlike the library, which runs this as a service that shows an update dialog and downloads
     * the file itself, this stub only posts a notification whose tap opens the link.
     */
    public static void enqueueWork(Context context, DownloadBuilder builder) {
        UIData ui = builder.getVersionBundle();
        if (ui == null) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder n;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "版本更新", NotificationManager.IMPORTANCE_DEFAULT));
            n = new Notification.Builder(context, CHANNEL);
        } else {
            n = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        n.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_sys_download)
                .setContentTitle(ui.getTitle())
                .setContentText(ui.getContent())
                .setAutoCancel(true);
        if (ui.getDownloadUrl() != null) {
            Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(ui.getDownloadUrl())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            n.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFICATION_ID, n.build());
    }
}
