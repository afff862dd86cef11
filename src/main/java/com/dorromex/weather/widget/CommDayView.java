/*
 * Compound view showing one day's forecast. The constructors inflate a fixed layout into the view
 * itself, and setCommDayData fills in the date, description, temperature range and icon from a
 * Weather object. Child lookups go through _$_findCachedViewById, which builds an id-to-view map
 * lazily so each id is normally searched only once.
 */
package com.dorromex.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorromex.weather.R;
import com.dorromex.weather.net.entry.Weather;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.base.core.weather.WeatherUtils;

public final class CommDayView extends ConstraintLayout {
    /**
     * Created on the first lookup, and keyed by the boxed view id.
     */
    public HashMap _$_findViewCache;

    public CommDayView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Attaching to this view makes the layout's children direct children, so the ids used in
        // setCommDayData resolve here.
        LayoutInflater.from(context).inflate(2131492912, this, true);
    }

    public CommDayView(Context context) {
        // Mask 6 sets bits 2 and 4, so both the attribute set and the style fall back to null and
        // 0.
        this(context, null, 0, 6, null);
    }

    public CommDayView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attribute set and defaults only the style to 0.
        this(context, attributeSet, 0, 4, null);
    }

    // Default-argument bridge: bit 2 drops the attribute set, bit 4 drops the default style.
    public CommDayView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Returns the cached view when present, otherwise searches the tree and stores the result. A
     * missing id stores null, so that id is searched again on every call.
     */
    public View _$_findCachedViewById(int id) {
        View view;
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        if ((view = (View)this._$_findViewCache.get(id)) == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    public final void setCommDayData(Weather weather) {
        // A null weather leaves whatever the views showed before.
        if (weather != null) {
            Integer codeDay = weather.getCode_day();
            String high = weather.getHigh();
            String highText = high;
            // Missing temperatures display as "0", so a day with no data reads "0~0°".
            if (high == null) {
                highText = "0";
            }
            String low = weather.getLow();
            String lowText = low;
            if (low == null) {
                lowText = "0";
            }
            String textDay = weather.getText_day();
            String date = weather.getDate();
            String textDate = weather.getText_date();
            TextView textView = (TextView)this._$_findCachedViewById(R.id.weather_today);
            textView.setText(textDate);
            textView = (TextView)this._$_findCachedViewById(R.id.weather_day);
            textView.setText(date);
            textView = (TextView)this._$_findCachedViewById(R.id.weather_weather_today_desc);
            textView.setText(textDay);
            textView = (TextView)this._$_findCachedViewById(R.id.weather_weather_today_temperature);
            // Builds "low~high°". For example, low "12" and high "20" give "12~20°".
            textView.setText(String.format(lowText + "~" + highText + '\u00b0', Arrays.copyOf(new Object[0], 0)));
            // A null day code is looked up as code 0 rather than skipping the icon.
            int iconRes = WeatherUtils.INSTANCE.getIconResId(codeDay == null ? Integer.valueOf(0) : codeDay);
            ((ImageView)this._$_findCachedViewById(R.id.weather_weather_today_icon)).setImageResource(iconRes);
        }
    }
}
