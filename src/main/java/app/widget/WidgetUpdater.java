/*
 * Pushes weather data to the app's home-screen widgets. For each of the two widget providers, it
 * asks AppWidgetManager whether any instances are placed. Only when there are does it build the
 * matching view, which renders the city and weather into RemoteViews and sends them to the system.
 * Every step uses the application context from AppContextHolder.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import com.dorromex.weather.R;
import com.lanberia.weather.mid.appwidget.WeatherWidget41Provider;
import com.lanberia.weather.mid.appwidget.WeatherWidget42Provider;
import com.lanberia.weather.module.weather.bean.WeatherBean;

import base.AppContextHolder;
import app.widget.view.Widget41View;
import app.widget.view.Widget42View;
import app.weather.main.module.city.data.model.CityInfo;

/**
 * 天气桌面插件更新工具类
 */
public class WidgetUpdater {

    // 检查4*1天气插件是否安装
    public static boolean isWidget41Installed(Context context) {
        try {
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
            ComponentName providerName = new ComponentName(context, WeatherWidget41Provider.class);
            int[] appWidgetIds = widgetManager.getAppWidgetIds(providerName);
            // A non-empty id array means at least one instance of this provider exists.
            return appWidgetIds != null && appWidgetIds.length > 0;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    // 检查4*2天气插件是否安装
    public static boolean isWidget42Installed(Context context) {
        try {
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
            ComponentName providerName = new ComponentName(context, WeatherWidget42Provider.class);
            int[] appWidgetIds = widgetManager.getAppWidgetIds(providerName);
            return appWidgetIds != null && appWidgetIds.length > 0;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * 更新桌面插件
     *
     * @param data 天气数据
     */
    public static void updateWidgets(CityInfo cityInfo, WeatherBean data) {
        // 4*1
        if (isWidget41Installed(AppContextHolder.getApp())) {
            // A new view is built for each update; its constructor creates fresh RemoteViews and
            // binds the click intents before updateViews fills in data.
            Widget41View widget41View = new Widget41View(AppContextHolder.getApp(),
                    R.layout.widget_weather_41);
            widget41View.updateViews(AppContextHolder.getApp(), cityInfo, data);
        }

        // 4*2
        if (isWidget42Installed(AppContextHolder.getApp())) {
            // The 4×2 widget goes through the same steps independently, so each size is updated
            // only when it has its own instances.
            Widget42View widget42View = new Widget42View(AppContextHolder.getApp(),
                    R.layout.widget_weather_42);
            widget42View.updateViews(AppContextHolder.getApp(), cityInfo, data);
        }
    }
}
