/*
 * Draws one column of a line chart that runs across a row of cells. Each cell holds the whole list
 * and its own index, so it can join its own point to the midpoints toward its neighbours, and
 * adjacent cells meet at their shared border. setData scans the list once for the lowest and
 * highest degree, and yOf uses them to place degrees in the middle 60% of the height. Subclasses
 * call drawCurve for the high or the low line; this class draws only the high line.
 */
package com.dorromex.weather.widget.weatherview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * One cell of a degree curve: the segment of the line through this item's degree, halfway to each
 * neighbour's, scaled between the lowest and highest degree of the whole list.
 */
public class TemperatureView extends View {
    protected final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Every element must implement IBaseWeatherData, or the casts in setData and degreeAt throw
     * ClassCastException.
     */
    protected List<?> data;
    protected int position;
    protected int min;
    protected int max;

    public TemperatureView(Context context) {
        this(context, null);
    }

    public TemperatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3f);
        linePaint.setColor(Color.WHITE);
        pointPaint.setColor(Color.WHITE);
    }

    public void setData(List<?> data, int position) {
        this.data = data;
        this.position = position;
        // min and max start at the opposite extremes so that the first item sets both. With a null
        // or empty list they stay there, and drawCurve returns early in both cases.
        min = Integer.MAX_VALUE;
        max = Integer.MIN_VALUE;
        if (data != null) {
            for (Object item : data) {
                IBaseWeatherData value = (IBaseWeatherData) item;
                min = Math.min(min, Math.min(value.getLowDegreeInt(), value.getHighDegreeInt()));
                max = Math.max(max, Math.max(value.getLowDegreeInt(), value.getHighDegreeInt()));
            }
        }
        invalidate();
    }

    protected float yOf(int degree) {
        float top = getHeight() * 0.2f;
        float span = getHeight() * 0.6f;
        // Higher degrees are drawn nearer the top. Example: height 100, min 10, max 30 gives 30 →
        // 20, 10 → 80 and 20 → 50. When every degree is equal, the line sits at mid-height instead
        // of dividing by zero.
        return max == min ? top + span / 2 : top + span * (max - degree) / (float) (max - min);
    }

    protected int degreeAt(int index, boolean high) {
        IBaseWeatherData value = (IBaseWeatherData) data.get(index);
        return high ? value.getHighDegreeInt() : value.getLowDegreeInt();
    }

    protected void drawCurve(Canvas canvas, boolean high) {
        if (data == null || position < 0 || position >= data.size()) {
            return;
        }
        float center = getWidth() / 2f;
        float y = yOf(degreeAt(position, high));
        if (position > 0) {
            // The left half starts at the midpoint between the previous point and this one, and
            // the neighbour draws the other half, so the two segments meet at the cell border. The
            // first cell has no left half and the last has no right half.
            canvas.drawLine(0, (yOf(degreeAt(position - 1, high)) + y) / 2, center, y, linePaint);
        }
        if (position < data.size() - 1) {
            canvas.drawLine(center, y, getWidth(), (yOf(degreeAt(position + 1, high)) + y) / 2, linePaint);
        }
        canvas.drawCircle(center, y, 6f, pointPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCurve(canvas, true);
    }
}
