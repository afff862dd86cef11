/*
 * getComponentName points the views at the 4x2 lunar provider class. Everything else, including
 * building from the given layout, comes from LunarWidgetViews, so this class only changes which
 * widget receives the result.
 */
package lib.calendar.app.home.widget.view;

import android.content.ComponentName;
import android.content.Context;

import com.fennovel.kmwnl.mid.appwidget.provider.WnlLunarWidget42Provider;

import app.module.wnl.appwidget.support.views.LunarWidgetViews;

/**
 * 4x2 农历：与2x2相同的农历日期与星期，推送给4x2的组件
 */
public class Lunar42WidgetView extends LunarWidgetViews {

    public Lunar42WidgetView(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public ComponentName getComponentName(Context context) {
        return new ComponentName(context, WnlLunarWidget42Provider.class);
    }
}
