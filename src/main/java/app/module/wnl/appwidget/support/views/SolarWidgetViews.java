/*
 * Builds the 4x2 solar widget: today's appropriate and taboo activities (yi/ji), the weekday text
 * and a one-line lunar summary. As with the lunar widget, the constructor creates a RemoteViews
 * and binds taps once. Each updateViews call reads today's record from CalendarRepository, writes
 * the text views, then updates every instance of the solar widget provider through
 * AppWidgetManager. Lunar fields that are missing leave their views as they were. Empty yi/ji text
 * is replaced by a placeholder.
 */
package app.module.wnl.appwidget.support.views;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.dorromex.weather.R;
import com.lanberia.wnl.core.db.mdoel.DBTabooModel;
import com.lanberia.wnl.core.db.mdoel.api.ApiAllCalendarModel;
import com.lanberia.wnl.core.db.mdoel.api.ApiLunarDateModel;
import com.fennovel.kmwnl.mid.appwidget.provider.WnlSolarWidget42Provider;

import common.util.AppInfoHelper;
import app.module.wnl.data.repository.CalendarRepository;

import java.util.Calendar;

/**
 * 4x2 阳历基本信息显示
 */
public class SolarWidgetViews extends WidgetPendingIntents {

    /**
     * Created by the constructor and reused by every updateViews call; it is null if construction
     * threw.
     */
    public RemoteViews remoteViews;

    public SolarWidgetViews(Context context, int layoutId) {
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
        // Taps on the background and on both yi/ji texts go to the default intent. The yi/ji icon
        // opens the almanac detail screen. The refresh icon and the clock date both send the
        // update broadcast, so tapping the date redraws the widgets.
        if (remoteViews != null) {
            // 默认点击事件
            remoteViews.setOnClickPendingIntent(R.id.root_view,
                    getDefaultPendingIntent(context));
            remoteViews.setOnClickPendingIntent(R.id.tv_yi,
                    getDefaultPendingIntent(context));
            remoteViews.setOnClickPendingIntent(R.id.tv_ji,
                    getDefaultPendingIntent(context));

            // 黄历详情
            remoteViews.setOnClickPendingIntent(R.id.img_select_yi_ji,
                    getAlmanacDetailIntent(context));

            // 日期刷新
            remoteViews.setOnClickPendingIntent(R.id.img_refresh,
                    getUpdateBroadcast(context));

            // 日期
            remoteViews.setOnClickPendingIntent(R.id.tv_clock_date,
                    getUpdateBroadcast(context));
        }
    }

    public void updateViews(Context context) {
        Calendar today = Calendar.getInstance();
        ApiAllCalendarModel calendarModel = CalendarRepository.getInstance().getCalendar(today);
        if (calendarModel != null) {
            // 获取宜忌数据
            DBTabooModel dbTabooModel = calendarModel.getTaboo();
            if (dbTabooModel != null) {
                // "无" (none) is used when an entry's text is null or empty. This way an empty list
                // still overwrites the text left by an earlier update.
                String appropriateMsg = "无";
                String tabooMsg = "无";
                if (!TextUtils.isEmpty(dbTabooModel.getAppropriate())) {
                    appropriateMsg = dbTabooModel.getAppropriate();
                }

                if (!TextUtils.isEmpty(dbTabooModel.getTaboo())) {
                    tabooMsg = dbTabooModel.getTaboo();
                }

                remoteViews.setTextViewText(R.id.tv_yi, appropriateMsg);
                remoteViews.setTextViewText(R.id.tv_ji, tabooMsg);
            }

            // 获取农历数据
            ApiLunarDateModel lunarModel = calendarModel.getLunar();
            if (lunarModel != null) {
                // The weekday text is passed as returned, unlike the lunar parts below, each of
                // which is skipped when null.
                remoteViews.setTextViewText(R.id.tv_weekday, lunarModel.getWeek());

                // Assembles the summary from the parts that exist. With date D, year Y, zodiac Z,
                // month M and day N, it becomes "D Y年[Z] M月 N日". If every part is null, an empty
                // string is written.
                StringBuilder lunarDetail = new StringBuilder();
                if (lunarModel.getLunarDate() != null) {
                    lunarDetail.append(lunarModel.getLunarDate()).append(" ");
                }

                if (lunarModel.getLunarYear() != null) {
                    lunarDetail.append(lunarModel.getLunarYear()).append("年");
                }

                if (lunarModel.getZodiac() != null) {
                    lunarDetail.append("[").append(lunarModel.getZodiac()).append("]").append(" ");
                }

                if (lunarModel.getLunarMonth() != null) {
                    lunarDetail.append(lunarModel.getLunarMonth()).append("月 ");
                }

                if (lunarModel.getLunarDay() != null) {
                    lunarDetail.append(lunarModel.getLunarDay()).append("日");
                }
                remoteViews.setTextViewText(R.id.tv_lunar_detail, lunarDetail.toString());
            }
        }

        // 更新视图
        ComponentName componentName = getComponentName(context);
        if (componentName != null) {
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
            // Applies the same views to every placed instance of the solar widget.
            widgetManager.updateAppWidget(componentName, remoteViews);
        }
    }

    /**
     * 获取widget组件
     */
    public ComponentName getComponentName(Context context) {
        // The provider class named here decides which placed widgets receive these views.
        return new ComponentName(context, WnlSolarWidget42Provider.class);
    }

}
