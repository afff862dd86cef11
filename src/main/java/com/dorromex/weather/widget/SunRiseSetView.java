/*
 * Draws a half-circle arc in the lower part of the view and places a filled circle on it at the
 * share of the daylight span that the current clock time has reached. It writes the sunrise and
 * sunset strings below the arc's ends. setWeatherInfo replaces the shared info and asks for a
 * redraw. onDraw computes progress again on every draw, so the sun moves only when something
 * invalidates the view.
 */
package com.dorromex.weather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorromex.weather.net.entry.SunRiseSetInfo;

import java.util.Calendar;

/**
 * The sun's path of the day: a half circle from sunrise to sunset with the sun where it is now,
 * and the two times under its ends.
 */
public class SunRiseSetView extends View {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sunPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used until setWeatherInfo is called: rise and set are equal, so progress() returns 0 and the
     * sun sits at the left end.
     */
    private SunRiseSetInfo info = new SunRiseSetInfo("00:00", "00:00", null);

    public SunRiseSetView(Context context) {
        this(context, null);
    }

    public SunRiseSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3f);
        arcPaint.setColor(0x99FFFFFF);
        sunPaint.setColor(0xFFFFC107);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(28f);
    }

    public void setWeatherInfo(SunRiseSetInfo info) {
        this.info = info;
        invalidate();
    }

    /**
     * Turns "H:MM" into minutes since midnight: "6:05" gives 365 and "7" gives 420. A part that is
     * not a number makes the whole result 0.
     */
    private static int minutes(String time) {
        String[] parts = time.split(":");
        try {
            return Integer.parseInt(parts[0].trim()) * 60 + (parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** How far the day has gone from sunrise to sunset, 0 to 1. */
    public float progress() {
        int rise = minutes(info.getSr());
        int set = minutes(info.getSs());
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // A set at or before rise, as in the "00:00"/"00:00" default, would give a zero or
        // negative divisor, so the sun is drawn at the start instead.
        if (set <= rise) {
            return 0f;
        }
        // Example: rise 360, set 1080, now 720 gives (720 - 360) / 720 = 0.5, the top of the arc.
        // Times before sunrise or after sunset clamp to 0 or 1.
        return Math.max(0f, Math.min(1f, (current - rise) / (float) (set - rise)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth() / 2f, getHeight()) * 0.7f;
        float cx = getWidth() / 2f;
        float cy = getHeight() * 0.8f;
        canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), 180f, 180f, false, arcPaint);
        // Progress 0 maps to the angle π, the left end, and progress 1 maps to 0, the right end.
        // The sine is subtracted because screen y grows downward, which keeps the sun on the upper
        // half.
        double angle = Math.PI * (1 - progress());
        canvas.drawCircle(cx + (float) (radius * Math.cos(angle)), cy - (float) (radius * Math.sin(angle)), 12f, sunPaint);
        // Each label starts 30 px left of its arc end, so a short time string sits roughly under
        // that end.
        canvas.drawText(info.getSr(), cx - radius - 30f, cy + 36f, textPaint);
        canvas.drawText(info.getSs(), cx + radius - 30f, cy + 36f, textPaint);
    }
}
