/*
 * Supplies the PendingIntents that both widget view builders attach to their tap targets. These
 * are the default tap intent from the statistics manager, activity launches, the update broadcast
 * and the almanac detail screen. Each PendingIntent it builds is immutable and uses
 * FLAG_UPDATE_CURRENT, so a later request with the same request code and intent reuses the
 * existing one and replaces its extras.
 */
package app.module.wnl.appwidget.support.views;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.lanberia.wnl.module.almanac.AlmanacYiJiDetailActivity;

import app.module.common.statistics.StatisticsManager;

public class WidgetPendingIntents {

    /**
     * 默认点击事件
     */
    public PendingIntent getDefaultPendingIntent(Context context) {
       return StatisticsManager.getInstance().getWidgetClickIntent(context);
    }

    /**
     * 跳转页面
     */
    public PendingIntent getActivityIntent(Context context, int requestCode,
                                                   Intent launchIntent) {
        // A null launch intent yields null instead of a PendingIntent.
        if (launchIntent == null) {
            return null;
        }
        return PendingIntent.getActivity(context, requestCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * 更新广播
     */
    public PendingIntent getUpdateBroadcast(Context context) {
        // Fixed request code 1 with only the update action, so every caller shares one
        // PendingIntent. The package makes it reach the manifest-registered providers.
        return PendingIntent.getBroadcast(context, 1, new Intent().setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * 黄历详情页面
     */
    public PendingIntent getAlmanacDetailIntent(Context context) {
        // Uses the fixed request code 10000 with an explicit intent to the detail activity, so
        // repeated calls share one PendingIntent.
        return getActivityIntent(context, 10000, new Intent(context, AlmanacYiJiDetailActivity.class));
    }
}
