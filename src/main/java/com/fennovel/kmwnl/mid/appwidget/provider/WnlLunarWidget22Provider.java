/*
 * Handles the system's widget broadcasts for one home-screen widget and redraws it through
 * LunarWidgetViews. onUpdate and the update branch of onReceive each build a new LunarWidgetViews
 * from the application context and a fixed resource number, then call updateViews. No views object
 * is kept between broadcasts. Besides logging, onEnabled only reports a statistics event and the
 * other lifecycle callbacks only log.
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
import app.module.wnl.appwidget.support.views.LunarWidgetViews;

public class WnlLunarWidget22Provider extends AppWidgetProvider {

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Logger.debug("WnlLunarWidget22Provider", "onAppWidgetOptionsChanged");
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Logger.debug("WnlLunarWidget22Provider", "onDeleted");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Logger.debug("WnlLunarWidget22Provider", "onDisabled");
    }

    /**
     * The framework calls this when the first instance of this widget is placed, so the event
     * counts the widget being enabled, not each copy added.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Logger.debug("WnlLunarWidget22Provider", "onEnabled");
        StatisticsEvent event = new StatisticsEvent();
        event.setEventName("widget_enable_lunar_22");
        StatisticsHelper.reportEvent(event);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive already routes an update broadcast that carries widget ids to onUpdate.
        // The check below redraws for any update action, even one without ids, so a normal update
        // reaches updateViews twice.
        super.onReceive(context, intent);
        Logger.debug("WnlLunarWidget22Provider", "onReceive");
        if (intent != null && TextUtils.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, intent.getAction())) {
            new LunarWidgetViews(AppContextHolder.getApp(), 2131493521).updateViews(AppContextHolder.getApp());
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // appWidgetIds is not passed on: the views object gets the application context, and
        // updateViews gets the callback's context.
        LunarWidgetViews dataWidget = new LunarWidgetViews(AppContextHolder.getApp(), 2131493521);
        dataWidget.updateViews(context);
        Logger.debug("WnlLunarWidget22Provider", "onUpdate");
    }
}
