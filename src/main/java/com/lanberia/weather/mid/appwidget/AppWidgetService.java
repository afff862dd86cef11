/*
 * Fetches the current city's weather when the widget refresh action arrives, caches it in MMKV and
 * pushes it to the resident notification and the widgets. saveWeather is the shared path for
 * freshly loaded weather, and showCachedWeather redraws the widgets from that cache without a
 * network call. onStartCommand stops the service on every outcome: a missing or wrong action, no
 * city, success or failure.
 */
package com.lanberia.weather.mid.appwidget;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lanberia.weather.module.weather.bean.WeatherBean;

import app.network.ApiServiceFactory;
import app.notification.PlaceholderNotificationBuilder;
import app.notification.ResidentNotification;
import app.storage.MmkvHelper;
import app.weather.main.module.city.data.CityManager;
import app.weather.main.module.city.data.model.CityInfo;
import app.widget.WidgetUpdater;
import base.utils.JsonUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Refreshes the current city's weather when a widget's refresh button is tapped
 * ("action_click_weather_refresh"), then updates the widgets and the notification.
 */
public class AppWidgetService extends Service {

    /** Where a city's weather arrives: cached under "sp_key_weather_data" + city id, shown in the notification and widgets. */
    public static void saveWeather(CityInfo cityInfo, WeatherBean weatherBean) {
        if (cityInfo == null || weatherBean == null) return;
        MmkvHelper.putString("sp_key_weather_data" + cityInfo.getId(), JsonUtils.toJson(weatherBean));
        CityManager.getInstance().markUpdated(cityInfo);
        CityInfo current = CityManager.getInstance().getCurrentCity();
        // Other cities are only cached; the notification and widgets follow the current city
        // alone, compared by id.
        if (current != null && TextUtils.equals(current.getId(), cityInfo.getId())) {
            ResidentNotification.showNotification(cityInfo, weatherBean);
            WidgetUpdater.updateWidgets(cityInfo, weatherBean);
        }
    }

    /** Shows the current city's cached weather in the widgets. */
    public static void showCachedWeather() {
        CityInfo city = CityManager.getInstance().getCurrentCity();
        if (city == null) return;
        String json = MmkvHelper.getStringWithDefault("sp_key_weather_data" + city.getId(), "");
        // With no cached JSON, the widgets get null weather rather than an error.
        WidgetUpdater.updateWidgets(city, TextUtils.isEmpty(json) ? null : JsonUtils.fromJson(json, WeatherBean.class));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // From Android 8.0 on, the service first enters the foreground with a placeholder
        // notification under id 273, before it decides whether there is any work to do.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = new PlaceholderNotificationBuilder().buildNotification(null, null, 273);
            startForeground(273, notification);
        }
        CityInfo city = CityManager.getInstance().getCurrentCity();
        // The city is read once here and captured, so the response is saved for the city that was
        // requested even if the current city changes in the meantime.
        if (intent == null || !"action_click_weather_refresh".equals(intent.getAction()) || city == null) {
            stop();
            return START_NOT_STICKY;
        }
        ApiServiceFactory.getInstance().getWeatherApi()
                .getWeatherHome(city.getRequestParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null) {
                        saveWeather(city, response.data);
                    }
                    stop();
                }, throwable -> stop());
        // With START_NOT_STICKY, a service killed in the middle of a request is not restarted.
        return START_NOT_STICKY;
    }

    private void stop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Passing true also removes the placeholder notification.
            stopForeground(true);
        }
        stopSelf();
    }
}
