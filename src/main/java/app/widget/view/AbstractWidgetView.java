/*
 * Holds the rendering shared by the weather widgets. The constructor creates RemoteViews for a
 * layout and attaches click intents. updateViews fills in today's weather text, temperature range,
 * icon and city name, then pushes the views to the provider component the subclass returns. The
 * refresh button starts AppWidgetService, while the other elements use a launch intent from
 * StatisticsManager.
 */
package app.widget.view;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.dorromex.weather.R;
import com.lanberia.weather.mid.appwidget.AppWidgetService;
import com.lanberia.weather.module.weather.bean.WeatherBean;

import common.util.AppInfoHelper;
import app.weather.main.module.city.data.model.CityInfo;
import app.weather.aqi.WeatherBackground;
import app.module.common.statistics.StatisticsManager;

/**
 * Widget view 抽象类
 */
public abstract class AbstractWidgetView {

    /**
     * Stays null if creating it in the constructor threw.
     */
    public RemoteViews remoteViews;

    /**
     * Exceptions from creating RemoteViews or binding clicks are printed and swallowed, leaving
     * remoteViews as it was set.
     */
    public AbstractWidgetView(Context context, int resId) {
        try {
            remoteViews = new RemoteViews(AppInfoHelper.getPackageName(context), resId);

            // 设置点击事件
            bindClickEvents(context);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // 子类提供组件对象
    public abstract ComponentName getProviderComponent(Context context);

    // 设置按钮点击事件
    public void bindClickEvents(Context context) {
        // Skips binding when RemoteViews creation failed. Each element below gets its own
        // PendingIntent call.
        if (remoteViews != null) {
            // 刷新按钮
            remoteViews.setOnClickPendingIntent(R.id.img_refresh,
                    getRefreshPendingIntent(context));
            // 点击天气图标/描述/温度区间，直接打开app
            remoteViews.setOnClickPendingIntent(R.id.img_weather,
                    getOpenAppPendingIntent(context));
            remoteViews.setOnClickPendingIntent(R.id.tv_weather,
                    getOpenAppPendingIntent(context));
            remoteViews.setOnClickPendingIntent(R.id.tv_weather_temp,
                    getOpenAppPendingIntent(context));
            // 城市名称
            remoteViews.setOnClickPendingIntent(R.id.tv_weather_city,
                    getOpenAppPendingIntent(context));
            // 时间打开app
            remoteViews.setOnClickPendingIntent(R.id.tv_time,
                    getOpenAppPendingIntent(context));
            // 日期打开app
            remoteViews.setOnClickPendingIntent(R.id.tv_date,
                    getOpenAppPendingIntent(context));
        }
    }

    /**
     * 更新Widget视图
     *
     * @param cityInfo    当前城市信息
     * @param weatherData 城市对应天气信息
     */
    public void updateViews(Context context, CityInfo cityInfo, WeatherBean weatherData) {
        // When weatherData is null, no content is set, but the views are still pushed with only
        // the layout and click intents.
        if (weatherData != null) {

            WeatherBean.WeatherDay weatherToday = weatherData.getWeatherToday();
            if (weatherToday != null) {
                // 天气描述
                if (!TextUtils.isEmpty(weatherToday.getWeatherText())) {
                    remoteViews.setTextViewText(R.id.tv_weather, weatherToday.getWeatherText());
                }
                // 温度范围
                int tempLow = (int) weatherToday.getTempLow();
                // The casts truncate toward zero. For example, a low of -2.6 and a high of 12.8
                // give "-2~12°".
                int tempHigh = (int) weatherToday.getTempHigh();
                remoteViews.setTextViewText(R.id.tv_weather_temp, tempLow + "~" + tempHigh + "°");

                // 天气图标
                int imageResource = WeatherBackground.getWeatherIcon(weatherToday.getWeatherCode());
                // A failure setting the icon is printed, and the update continues with the rest of
                // the views.
                try {
                    remoteViews.setImageViewResource(R.id.img_weather, imageResource);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // 当前城市名称
            if (cityInfo != null && cityInfo.getCityName() != null) {
                remoteViews.setTextViewText(R.id.tv_weather_city, cityInfo.getCityName());
            }
        }

        // Subclasses choose the target provider; a null result skips the push.
        ComponentName componentName = getProviderComponent(context);
        // updateAppWidget with a ComponentName applies these views to every instance of that
        // provider.
        if (componentName != null) {
            // 更新组件
            AppWidgetManager.getInstance(context).updateAppWidget(componentName, remoteViews);
        }
    }

    /**
     * 点击桌面天气打开App Intent
     */
    public final PendingIntent getOpenAppPendingIntent(Context context) {
        // Every click target except refresh shares this launch intent from StatisticsManager.
        return StatisticsManager.getInstance()
                .getLaunchPendingIntent(context);
    }

    // 获取 PendingIntent
    public final PendingIntent getServicePendingIntent(Context context, int requestCode, Intent intent) {
        // From Android O on, the service is started through getForegroundService; earlier versions
        // use a plain service start. Both versions request an immutable intent that updates
        // existing extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return PendingIntent.getForegroundService(context, requestCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            return PendingIntent.getService(context, requestCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
    }

    /**
     * 刷新按钮执行 刷新Intent
     */
    public final PendingIntent getRefreshPendingIntent(Context context) {
        // The extra and action mark this as a refresh click. Request code 10000 with
        // FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent and refresh its extras.
        Intent intent = new Intent(context, AppWidgetService.class);
        intent.putExtra("intent_type_key", "intent_type_click");
        intent.setAction("action_click_weather_refresh");
        return getServicePendingIntent(context, 10000, intent);
    }
}
