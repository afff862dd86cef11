package com.dorromex.weather.widget.weatherview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/** One day of the fifteen-day curves: the high and the low degree lines. */
public class WeatherView extends TemperatureView {
    public WeatherView(Context context) {
        this(context, null);
    }

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCurve(canvas, true);
        drawCurve(canvas, false);
    }
}
