/*
 * Builds the 2x2 lunar widget and pushes it to the screen. The constructor creates a RemoteViews
 * from the given layout and binds its tap targets, using intents from the WidgetPendingIntents
 * base class. Each updateViews call then writes today's lunar date and weekday icon into that same
 * RemoteViews and hands it to AppWidgetManager for the lunar widget provider.
 */
package app.module.wnl.appwidget.support.views;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import com.dorromex.weather.R;
import com.lanberia.wnl.core.db.mdoel.api.ApiAllCalendarModel;
import com.lanberia.wnl.core.db.mdoel.api.ApiLunarDateModel;
import com.fennovel.kmwnl.mid.appwidget.provider.WnlLunarWidget22Provider;

import common.util.AppInfoHelper;
import app.module.wnl.appwidget.support.WeekdayIconResolver;
import app.module.wnl.data.repository.CalendarRepository;

import java.util.Calendar;

/**
 * 2x2 农历 显示农历日期，当前为星期几
 */
public class LunarWidgetViews extends WidgetPendingIntents {

    /**
     * Created once by the constructor and changed by every updateViews call. It stays null if
     * building it threw, because the constructor logs the exception and returns normally.
     */
    public RemoteViews remoteViews;

    public LunarWidgetViews(Context context, int layoutId) {
        try {
            String packageName = AppInfoHelper.getPackageName(context);
            remoteViews = new RemoteViews(packageName, layoutId);

            // 绑定点击事件
            bindClickListeners(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindClickListeners(Context context) {
        // Checks for null because the constructor may have failed before assigning the views. A
        // tap anywhere on the widget opens the default intent, while the refresh icon sends the
        // shared update broadcast.
        if (remoteViews != null) {
            // 默认点击事件
            remoteViews.setOnClickPendingIntent(R.id.root_view,
                    getDefaultPendingIntent(context));
            
            // 刷新
            remoteViews.setOnClickPendingIntent(R.id.img_refresh,
                    getUpdateBroadcast(context));
        }
    }

    public void updateViews(Context context) {
        // One Calendar drives both the repository lookup and the weekday icon, so the text and the
        // icon describe the same instant.
        Calendar today = Calendar.getInstance();
        ApiAllCalendarModel calendarModel = CalendarRepository.getInstance().getCalendar(today);
        if (calendarModel != null) {
            // 获取农历数据
            ApiLunarDateModel lunarModel = calendarModel.getLunar();
            if (lunarModel != null) {
                if (lunarModel.getLunarDate() != null) {
                    // The text is written only when a lunar date exists. Otherwise the view keeps
                    // what the layout or an earlier update put there.
                    remoteViews.setTextViewText(R.id.tv_lunar_date, lunarModel.getLunarDate());
                }
            }
        }
        // 星期
        remoteViews.setImageViewResource(R.id.img_weekday, WeekdayIconResolver.getWeekdayIcon(today));

        // 更新视图
        ComponentName componentName = getComponentName(context);
        if (componentName != null) {
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
            // Updating by ComponentName applies these views to every placed instance of the lunar
            // widget, not to a single widget id.
            widgetManager.updateAppWidget(componentName, remoteViews);
        }
    }

    /**
     * 获取widget组件
     */
    public ComponentName getComponentName(Context context) {
        return new ComponentName(context, WnlLunarWidget22Provider.class);
    }
}
