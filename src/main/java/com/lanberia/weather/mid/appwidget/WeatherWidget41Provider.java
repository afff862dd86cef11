package com.lanberia.weather.mid.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

/** The 4*1 desktop weather widget: shows the current city's last weather when placed or updated. */
public class WeatherWidget41Provider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        AppWidgetService.showCachedWeather();
    }
}
