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
import lib.calendar.app.home.widget.view.Lunar22WidgetView;

/**
 * Lunar 2x2 widget; each lifecycle callback logs under the class name.
 */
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

    @Override
    public void onEnabled(Context context) {
        // Runs only when the first instance of this widget is placed, so the event counts first
        // placements, not every instance.
        super.onEnabled(context);
        Logger.debug("WnlLunarWidget22Provider", "onEnabled");
        StatEvent event = new StatEvent();
        event.setEventId("widget_enable_lunar_22");
        StatReporter.report(event);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Logger.debug("WnlLunarWidget22Provider", "onReceive");
        // super.onReceive already forwards update broadcasts that carry widget ids to onUpdate, so
        // those redraw twice. This branch also redraws when no ids are present. Keep the layout id
        // the same as in onUpdate.
        if (intent != null && TextUtils.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, intent.getAction())) {
            new Lunar22WidgetView(AppContext.get(), 2131493521).update(AppContext.get());
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // appWidgetIds is not passed on; the view receives only a context and the layout id.
        Lunar22WidgetView dataWidget = new Lunar22WidgetView(AppContext.get(), 2131493521);
        dataWidget.update(context);
        Logger.debug("WnlLunarWidget22Provider", "onUpdate");
    }
}
