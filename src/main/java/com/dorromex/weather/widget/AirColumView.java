/*
 * Draws one vertical bar whose height and colour follow a single value, with the value printed as
 * a whole number just above the bar's top. setData stores the value, picks the bar colour from
 * levelColors and invalidates. onDraw then works out the bar height from the current view size, so
 * the bar rescales whenever the view is resized. When the parent does not force a size, the view
 * asks for one sixth of the screen width as its width and half of that as its height, each plus
 * padding.
 */
package com.dorromex.weather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import kotlin.collections.CollectionsKt;

import lib.base.common.utils.DimenUtil;
import lib.shared.common.data.math.utils.CommonUtils;

import app.common.util.DensityUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AirColumView extends View {

    public int textColor = Color.WHITE;
    public float textSize = DimenUtil.sp2px(13.0F);

    public int barColor = Color.WHITE;
    public float strokeWidth = DimenUtil.dp2px(6.0F);
    public int textPadding = DimenUtil.dp2px(5);

    public final Paint textPaint;
    public final Paint barPaint;
    public final RectF barRect;

    /**
     * Field initializers run after the View constructor, so getContext() is already set here; the
     * value is one sixth of the screen width in pixels and serves only as the default measured
     * width.
     */
    public final int columnWidth = (DensityUtils.getScreenWidth(getContext()) / 6);
    public final int halfColumnWidth = (columnWidth / 2);

    /**
     * Maps the upper bound of each value band to its bar colour; the constructor fills it.
     */
    public final Map<Float, Integer> levelColors = new LinkedHashMap<>();

    public final void setData(float value) {
        this.dataValue = value;
        //根据value找到最接近desire值的key
        // (A-B)>=0取最小的一个值
        Float keyValue = null;
        // The keys are sorted on every call, and the first key not below dataValue wins. For 120
        // the sorted keys 50, 100 and 150 stop at 150, and an exact 50 matches 50. A value above
        // 500, the largest key, finds no key, so the bar keeps its previous colour.
        for (Float key : CollectionsKt.sorted(levelColors.keySet())) {
            if (key - dataValue >= 0) {
                keyValue = key;
                break;
            }
        }

        if (keyValue != null) {
            Number num = levelColors.get(keyValue);
            if (num != null) {
                int color = num.intValue();
                barPaint.setColor(color);
            }
        }
        // Only the colour is resolved here; onDraw reads dataValue and derives the height when it
        // runs.
        invalidate();
    }

    public float dataValue;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int contentWidth = getWidth();
        final int contentHeight = getHeight();
        // The bar thickness is one third of the view width, replacing the strokeWidth set in the
        // constructor; the FILL rect below is also one third wide.
        barPaint.setStrokeWidth((float) contentWidth / 3L);
        // The label's font height, from ascent to bottom, plus textPadding is kept free above the
        // tallest bar so the label is not cut off.
        float fontHeight = (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().ascent);
        final float actualHeight = (float) contentHeight - fontHeight - (float) textPadding;//减去label的高度
        final float centerX = (float) contentWidth / 2L;
        final float value = dataValue;
        // The height is split into three segments: 0..200 fills a1, four sixths of actualHeight;
        // 200..300 fills the next sixth; 300..500 fills the last sixth, so 500 reaches the full
        // actualHeight. With actualHeight 120, a1 is 80 and a2 is 20. A value of 250 takes the
        // middle branch: 80 plus the remaining 50 of 100 scaled onto 0..20.
        final float a1 = actualHeight * 4 / 6;
        final float a2 = actualHeight * 1 / 6;
        final float barHeight = (float) (value <= (float) 200 ? CommonUtils.mapRange(0.0F, (float) 200, 0.0F, a1, value) : (value > (float) 200 && value < (float) 300 ? a1 + CommonUtils.mapRange(0.0F, (float) 100, 0.0F, a2, value - (float) 200) : a1 + a2 + CommonUtils.mapRange(0.0F, (float) 200, 0.0F, a2, value - (float) 300)));
        float radius = DimenUtil.dp2px(1.0F);
        // The rect reaches radius + 2dp below the view's bottom edge, so its lower rounded corners
        // fall outside the view and only the top corners show rounded.
        barRect.set(centerX - ((float) contentWidth / 3L) / 2, (float) contentHeight - barHeight,
                centerX + ((float) contentWidth / 3L) / 2, (float) contentHeight + radius + DimenUtil.dp2px(2));
        if (canvas != null) {
            canvas.save();
        }
        if (canvas != null) {
            // The clip stops radius short of the rect bottom, which is still below the view edge.
            canvas.clipRect(barRect.left, barRect.top, barRect.right, barRect.bottom - radius);
        }
        if (canvas != null) {
            canvas.drawRoundRect(barRect, radius, radius, barPaint);
        }
        if (canvas != null) {
            canvas.restore();
        }

        // The cast truncates toward zero (87.9 prints as 87). The text is centred on the bar and
        // baselined textPadding above the bar's top.
        final String text = String.valueOf((int) dataValue);
        final float width = textPaint.measureText(text);
        if (canvas != null) {
            canvas.drawText(text, centerX - width / 2,
                    (float) contentHeight - barHeight - (float) textPadding, textPaint);
        }
    }

    /**
     * i selects the axis: 0 gives the width default (columnWidth plus left and right padding), and
     * any other value gives the height default (halfColumnWidth plus top and bottom padding).
     * EXACTLY returns the spec size, AT_MOST the smaller of spec and default, and UNSPECIFIED the
     * default. For example, AT_MOST 300 with a default of 180 returns 180.
     */
    public final int measureSize(int pSize, int pMode, int i) {
        int calSize = 0;
        switch (pMode) {
            case MeasureSpec.EXACTLY:
                calSize = pSize;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                int contentWidth = (i == 0 ? (columnWidth + getPaddingLeft()) + getPaddingRight() : (halfColumnWidth + getPaddingBottom()) + getPaddingTop());
                calSize = pMode == MeasureSpec.AT_MOST ? Math.min(pSize, contentWidth) : contentWidth;
                break;
        }
        return calSize;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);


        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int contentWidth = measureSize(widthSpecSize, widthSpecMode, 0);
        int contentHeight = measureSize(heightSpecSize, heightSpecMode, 1);

        setMeasuredDimension(contentWidth, contentHeight);
    }

    public AirColumView(Context context) {
        this(context, null, 0);
    }

    public AirColumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AirColumView(Context pContext, AttributeSet pAttrs, int pDefStyleAttr) {
        super(pContext, pAttrs, pDefStyleAttr);
        // The order of insertion does not affect the lookup, because setData sorts the keys
        // itself.
        levelColors.put(50.0F, Color.parseColor("#FF36C84B"));
        levelColors.put(100.0F, Color.parseColor("#FFA4E839"));
        levelColors.put(150.0F, Color.parseColor("#FFFFE600"));
        levelColors.put(200.0F, Color.parseColor("#FFFF8C00"));
        levelColors.put(300.0F, Color.parseColor("#FFF2372A"));
        levelColors.put(500.0F, Color.parseColor("#FFDA0022"));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStrokeCap(Paint.Cap.BUTT);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setStrokeWidth(strokeWidth);
        // The starting colour is the 50 band's colour, so the bar looks the same before setData as
        // it does for any value up to 50.
        barPaint.setColor(barColor = Color.parseColor("#FF36C84B"));
        barRect = new RectF();
    }
}
