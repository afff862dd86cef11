package com.fennovel.kmwnl.mid.appwidget.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import lib.base.core.AppContext;
import lib.base.core.log.Logger;
import lib.base.core.stat.StatEvent;
import lib.base.core.stat.StatReporter;
import lib.calendar.app.home.widget.view.Solar42WidgetView;

/**
 * Solar 4x2 widget; each lifecycle callback logs under the class name.
 */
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
    
    @Override
    public void onEnabled(Context context) {
        // Runs only when the first instance of this widget is placed, so the event counts first
        // placements, not every instance.
        super.onEnabled(context);
        Logger.debug("WnlSolarWidget42Provider", "onEnabled");
        StatEvent event = new StatEvent();
        event.setEventId("widget_enable_solar_42");
        StatReporter.report(event);
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Logger.debug("WnlSolarWidget42Provider", "onReceive");
        // super.onReceive already forwards update broadcasts that carry widget ids to onUpdate, so
        // those redraw twice. This branch also redraws when no ids are present. Keep the layout id
        // the same as in onUpdate.
        if (intent != null && TextUtils.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, intent.getAction())) {
            new Solar42WidgetView(AppContext.get(), 2131493523).update(AppContext.get());
        }
    }
    
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // appWidgetIds is not passed on; the view receives only a context and the layout id.
        Solar42WidgetView dataWidget = new Solar42WidgetView(AppContext.get(), 2131493523);
        dataWidget.update(context);
        Logger.debug("WnlSolarWidget42Provider", "onUpdate-");
    }
}
