/*
 * Handles the system's widget broadcasts for one home-screen widget and redraws it through
 * SolarWidgetViews. On an update, either onUpdate or the update branch of onReceive creates a
 * fresh SolarWidgetViews from the application context and a fixed resource number and calls
 * updateViews on it. onEnabled adds a statistics event to its log line, and every other lifecycle
 * callback only logs.
 */
package com.fennovel.kmwnl.mid.appwidget.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import base.AppContextHolder;
import base.log.Logger;
import app.statistics.StatisticsEvent;
import app.statistics.StatisticsHelper;
import app.module.wnl.appwidget.support.views.SolarWidgetViews;

public class WnlSolarWidget42Provider extends AppWidgetProvider {
    
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Logger.debug("WnlSolarWidget42Provider", "onAppWidgetOptionsChanged");
    }
    
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Logger.debug("WnlSolarWidget42Provider", "onDeleted");
    }
    
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Logger.debug("WnlSolarWidget42Provider", "onDisabled");
    }
    
    /**
     * The framework invokes this only when the first copy of this widget is placed, so later
     * copies add no further events.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Logger.debug("WnlSolarWidget42Provider", "onEnabled");
        StatisticsEvent event = new StatisticsEvent();
        event.setEventName("widget_enable_solar_42");
        StatisticsHelper.reportEvent(event);
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // An update broadcast with widget ids is passed to onUpdate by super.onReceive. The branch
        // below also fires for update broadcasts lacking ids, so with ids present the views are
        // rebuilt both here and in onUpdate.
        super.onReceive(context, intent);
        Logger.debug("WnlSolarWidget42Provider", "onReceive");
        if (intent != null && TextUtils.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, intent.getAction())) {
            new SolarWidgetViews(AppContextHolder.getApp(), 2131493523).updateViews(AppContextHolder.getApp());
        }
    }
    
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // appWidgetIds goes unused. updateViews receives the callback's context, while the
        // constructor receives the application context.
        SolarWidgetViews dataWidget = new SolarWidgetViews(AppContextHolder.getApp(), 2131493523);
        dataWidget.updateViews(context);
        Logger.debug("WnlSolarWidget42Provider", "onUpdate-");
    }
}
