/*
 * Ties the shared widget rendering to the 4×2 provider, so updateViews reaches only that
 * provider's instances.
 */
package app.widget.view;

import android.content.ComponentName;
import android.content.Context;

import com.lanberia.weather.mid.appwidget.WeatherWidget42Provider;

/**
 * 天气小部件(4*2)
 */
public class Widget42View extends AbstractWidgetView {

    public Widget42View(Context context, int resId) {
        super(context, resId);
    }

    @Override
    public ComponentName getProviderComponent(Context context) {
        // A new ComponentName is built on each call.
        return new ComponentName(context, WeatherWidget42Provider.class);
    }
}
