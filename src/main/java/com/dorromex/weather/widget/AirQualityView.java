/*
 * Draws an air-quality dial: a 270° track open at the bottom, tick marks with two-line labels
 * around it, a gradient progress arc, and the AQI number, quality text and icon in the centre.
 * setData parses the AQI and gets the text and icon through AirQualityHelper. It then turns the
 * AQI into a target angle and starts a three-second animator from 0 to that angle, with an
 * AirQualityAnimatorListener that holds this view. onDraw paints the progress arc with whatever
 * sweepAngle holds, and this class only reads that field. onSizeChanged has to run before a useful
 * draw, because it sets center, radius and the progress shader.
 */
package com.dorromex.weather.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.dorromex.weather.net.entry.AirQuality;

import kotlin.text.StringsKt;

import lib.base.common.anim.AirQualityAnimatorListener;
import lib.base.common.data.air.AirQualityHelper;
import lib.base.common.utils.DimenUtil;
import lib.shared.common.data.math.utils.CommonUtils;

import app.common.util.DensityUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class AirQualityView extends View {

    public final void setData(AirQuality pAirQuality) {
        // getAqi() must be a decimal integer string; otherwise parseInt throws
        // NumberFormatException before any field has been changed.
        this.aqi = Integer.parseInt(pAirQuality.getAqi());
        this.qualityText = "" + AirQualityHelper.getQualityText(pAirQuality.getQuality());

        int iconResId = AirQualityHelper.getQualityIcon(pAirQuality.getQuality());
        Bitmap originIcon = BitmapFactory.decodeResource(this.getResources(), iconResId, null);
        int w = (int) DimenUtil.dp2px(15.5f);
        int h = DimenUtil.dp2px(24);
        // The icon is decoded and scaled again on every call, to 15.5dp by 24dp, whatever its
        // source size.
        Bitmap newB = Bitmap.createScaledBitmap(originIcon, w, h, true);
        icon = newB;

        // Each step of 50 AQI up to 200 gets 45°, matching the label spacing. 200..300 gets the
        // next 45° and 300..500 the last 45°, so 500 ends at 270°. For example, AQI 250 gives 180
        // plus half of 45, which is 202.5°.
        float end;
        if (aqi <= 200) {
            end = CommonUtils.mapRange(0.0f, 200f, 0.0f, 180.0f, aqi);  // 0 - 200 ==> 0 - 180
        } else if (aqi > 200 && aqi <= 300) {
            end = 180f + CommonUtils.mapRange(0.0f, 100f, 0.0f, 45.0f, aqi - 200f);  // 200-300 ==> 180 - 225
        } else {
            end = (225f) + CommonUtils.mapRange(0.0f, 200f, 0.0f, 45.0f, aqi - 300f);  // 300-500 ==> 225-270
        }

        // x is the 135° at which both arcs start; y is the target angle computed above.
        this.needleAngles.x = 135f;
        this.needleAngles.y = end;

        // The animation restarts from an empty dial on every setData call. animDuration is in
        // seconds, so the duration is 3000 ms. The interpolator factor of 3 puts most of the
        // movement at the start.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, end);
        valueAnimator.addUpdateListener(new AirQualityAnimatorListener(this));
        valueAnimator.setInterpolator(new DecelerateInterpolator(3.0f));
        valueAnimator.setDuration(this.animDuration * 1000L);
        valueAnimator.start();
    }

    public final Paint tickPaint;
    public final Paint progressPaint;
    public final Paint valuePaint;
    public final TextPaint labelPaint;

    public final int columnWidth = (DensityUtils.getScreenWidth(getContext()) / 6);
    public final int halfColumnWidth = (columnWidth / 2);

    public int arcColor = Color.WHITE;
    public float strokeWidth = DimenUtil.dp2px(6f);
    public float tickWidth = DimenUtil.dp2px(4f);
    public int valueColor = Color.WHITE;
    public int labelColor = Color.parseColor("#99FFFFFF");
    /**
     * This value is raw pixels, and onDraw overwrites the label size with 17sp before drawing any
     * label.
     */
    public float labelTextSize = (float) 20;
    public float valueTextSize = DimenUtil.sp2px(55f);
    public float unitTextSize = DimenUtil.sp2px(16f);

    public final long animDuration = 3;
    public int radius;
    public PointF center = new PointF();
    public RectF arcRect = new RectF();

    public int aqi;
    public Rect textBounds = new Rect();
    public String qualityText = "";
    public Bitmap icon;
    public float sweepAngle;
    public final PointF needleAngles = new PointF();
    public final SpannableStringBuilder spannableText = new SpannableStringBuilder();
    /**
     * These six colours form the progress gradient, in this order.
     */
    public final int colorLevel1 = Color.parseColor("#FFA4E839");
    public final int colorLevel2 = Color.parseColor("#FFFFE600");
    public final int colorLevel3 = Color.parseColor("#FFFF8C00");
    public final int colorLevel4 = Color.parseColor("#FFF2372A");
    public final int colorLevel5 = Color.parseColor("#FFDA0022");
    public final int colorLevel6 = Color.parseColor("#FF8B0021");

    // 渐变色扫视的比例
    public final float[] gradientPositions;
    public final int[] gradientColors;

    /**
     * Seven two-line labels, each a number and then a word, drawn at 45° steps from 135°.
     * buildLayout needs the newline in each one.
     */
    public final String[] labels;

    /**
     * Builds a centred StaticLayout for one label. Text up to the first newline gets an absolute
     * size of 21sp, and the layout width is the widest line measured with valuePaint at 21sp.
     * pText must contain a newline, because its index is the span end. valuePaint is borrowed and
     * left at 17sp, so onDraw sets its size again before each use. The layout reads the shared
     * spannableText, which the next call clears, so it must be drawn before another label is
     * built.
     */
    public final StaticLayout buildLayout(String pText, TextPaint pTextPaint) {
        spannableText.clear();
        spannableText.append(pText);
        int firstEnterPos = StringsKt.indexOf(pText, "\n", 0, false);
        spannableText.setSpan(new AbsoluteSizeSpan((int) DimenUtil.sp2px(21)), 0, firstEnterPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        valuePaint.setTextSize(DimenUtil.sp2px(21.0F));
        Iterable lines = StringsKt.split(pText, new String[]{"\n"}, false, 0);
        ArrayList lineWidths = new ArrayList(CommonUtils.collectionSizeOrDefault(lines, 10));
        Iterator iterator = lines.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            String line = (String) item;
            lineWidths.add(Float.valueOf(valuePaint.measureText(line)));
        }
        Iterable widths = lineWidths;
        Float maxWidth;
        Iterator iterator2 = widths.iterator();
        // A NaN width is returned as soon as it is found. Otherwise the largest width wins; for
        // example, widths 30 and 42 give 42.
        if (!iterator2.hasNext()) {
            maxWidth = null;
        } else {
            float max = ((Number) iterator2.next()).floatValue();
            if (Float.isNaN(max)) {
                maxWidth = max;
            } else {
                maxWidth = null;
                while (iterator2.hasNext()) {
                    float next = ((Number) iterator2.next()).floatValue();
                    if (Float.isNaN(next)) {
                        maxWidth = next;
                        break;
                    } else if (max < next) {
                        max = next;
                    }
                }
                if (maxWidth == null) {
                    maxWidth = (Float) max;
                }
            }
        }

        Float widest = maxWidth;
        if (widest == null) {
            throw new NullPointerException();
        }
        // The width is the widest line truncated to whole pixels, and ALIGN_CENTER centres the
        // shorter line within it.
        StaticLayout destLayout = new StaticLayout((CharSequence) spannableText, pTextPaint, (int) (widest.floatValue() + 0), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        valuePaint.setTextSize(DimenUtil.sp2px(17.0F));
        return destLayout;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) {
            return;
        }
        // tickPaint draws both the wide track and the thin ticks, so colour, width and cap are set
        // again on every draw, and the width is narrowed to tickWidth after the track.
        tickPaint.setColor(arcColor);
        tickPaint.setStrokeWidth(strokeWidth);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        valuePaint.setTextSize(valueTextSize);
        // The AQI is baselined at center.y and centred by its width at 55sp.
        float aqiTextWidth = valuePaint.measureText(String.valueOf(aqi));

        if (canvas != null) {
            canvas.drawText(String.valueOf(aqi), center.x - (aqiTextWidth / 2), center.y, valuePaint);
        }

        valuePaint.setTextSize(unitTextSize);
        float qualityTextWidth = valuePaint.measureText(qualityText);
        valuePaint.getTextBounds(qualityText, 0, qualityText.length(), textBounds);
        // The quality text starts half of unitTextSize to the right of centred, leaving room for
        // the icon drawn 4dp left of its start. Its baseline sits 18dp plus the text's bound
        // height below center.y.
        float qualityTextWidthStart = (center.x - (qualityTextWidth / 2)) + unitTextSize / (float) 2;
        if (canvas != null) {
            canvas.drawText(qualityText, qualityTextWidthStart, center.y + DimenUtil.dp2px(18.0F) + (textBounds.bottom - textBounds.top), valuePaint);
        }
        Bitmap bitmap = icon;
        if (bitmap != null) {
            if (canvas != null) {
                // The icon is centred vertically on the middle of the quality text's bounds,
                // shifted down 4 px; both halvings are integer divisions.
                canvas.drawBitmap(bitmap, qualityTextWidthStart - (float) bitmap.getWidth() - DimenUtil.dp2px(4), center.y + DimenUtil.dp2px(18.0F) + (textBounds.bottom - textBounds.top) / 2 - bitmap.getHeight() / 2 + 4, valuePaint);
            }
        }
        int r = radius;
        // The rect is inset by strokeWidth from the circle of radius r, so the stroke's outer edge
        // lies at r - strokeWidth/2, inside the labels at r + 4dp.
        arcRect.set((center.x - r) + strokeWidth,
                (center.y - r) + strokeWidth,
                (center.x + r) - strokeWidth,
                (center.y + r) - strokeWidth);
        if (canvas != null) {
            // Android angles run clockwise from 3 o'clock. Starting at 45° and sweeping -270° ends
            // at 135°, so the track covers 135° to 405° clockwise and leaves the 90° below the
            // centre open.
            canvas.drawArc(arcRect, 45f, -270f, false, tickPaint);
        }
        tickPaint.setStrokeWidth(tickWidth);
        if (canvas != null) {
            canvas.save();
        }
        // Each pass draws a tick at the top and then rotates by 45·i on top of the earlier
        // rotations. Before each draw the total rotation is therefore 0, 0, 45, 135, 270, 90, 315
        // and 225 degrees from the top. That gives seven distinct positions, with the top drawn
        // twice, and they match the seven label angles; the bottom is skipped.
        for (int i = 0; i < 8; i++) {
            float arcTop = arcRect.top + strokeWidth / (float) 2;    // 弧线上端的坐标
            float lineStartY = arcTop + tickWidth / (float) 2;       // 刻度线段的起始点
            if (canvas != null) {
                // Each tick runs 10dp toward the centre, starting half a tick width inside the
                // track so its round cap does not overlap the track.
                canvas.drawLine(center.x, lineStartY, center.x, lineStartY + DimenUtil.dp2px(10f), tickPaint);
            }
            if (canvas != null) {
                canvas.rotate(45f * i, center.x, center.y);
            }
        }
        if (canvas != null) {
            canvas.restore();
        }
        if (canvas != null) {
            // Labels sit 4dp beyond r, outside the track's outer edge.
            int labelRadius = r + DimenUtil.dp2px(4);
            labelPaint.setTextSize(DimenUtil.sp2px(17.0F));
            // For each label at 135° + 45·i, the canvas moves to the centre and rotates to the
            // label angle. It then steps out labelRadius along the rotated x-axis and up half the
            // layout height, and rotates back by the same angle about the layout's middle so the
            // text stays upright. restoreToCount in finally undoes all of these transforms even if
            // building or drawing throws.
            for (int i = 0; i < 7; i++) {
                float startAngle = (45f * i) + 135f;
                int saved = canvas.save();
                try {
                    StaticLayout textLayout = buildLayout(labels[i], labelPaint);
                    canvas.translate(center.x, center.y);
                    canvas.rotate(startAngle);
                    canvas.translate(labelRadius, -textLayout.getHeight() / 2f);
                    float pivotX = textLayout.getWidth() / 2f;
                    float pivotY = textLayout.getHeight() / 2f;
                    canvas.rotate(-startAngle, pivotX, pivotY);
                    textLayout.draw(canvas);
                } finally {
                    canvas.restoreToCount(saved);
                }


            }
        }
        // The progress arc is drawn last, over the track, clockwise from 135°; a sweepAngle of 270
        // fills the whole track.
        float sweepAngle = this.sweepAngle;
        if (canvas != null) {
            canvas.drawArc(arcRect, 135f, sweepAngle, false, progressPaint);
        }
    }

    /**
     * Axis 0 defaults to columnWidth plus horizontal padding, and any other axis to
     * halfColumnWidth plus vertical padding. AT_MOST caps the default at the spec size, and
     * EXACTLY uses the spec size as it is.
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

    public AirQualityView(Context context) {
        this(context, null, 0);
    }

    public AirQualityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AirQualityView(Context pContext, AttributeSet pAttrs, int pDefStyleAttr) {
        super(pContext, pAttrs, pDefStyleAttr);
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(strokeWidth);
        // This assignment replaces the white default with a translucent colour, which onDraw
        // applies again on every draw.
        tickPaint.setColor(arcColor = Color.parseColor("#33FFFFFF"));


        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(valueColor);
        valuePaint.setTextSize(valueTextSize);

        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(labelTextSize);
        // The positions cover 1/8 to 6/8 of a full turn. SweepGradient paints fractions before the
        // first position in the first colour and fractions after the last position in the last
        // colour.
        gradientPositions = new float[]{1 / 8f, 2 / 8f, 3 / 8f, 4 / 8f, 5 / 8f, 6 / 8f};
        gradientColors = new int[]{colorLevel1, colorLevel2, colorLevel3, colorLevel4, colorLevel5, colorLevel6};

        labels = new String[]{"0\n优", "50\n良", "100\n轻度", "150\n中度", "200\n重度", "300\n严重", "500\n爆表"};
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        center.x = w / 2f;
        center.y = h / 2f;
        // This leaves 46dp between the dial circle and the edge of the shorter side for the
        // labels. For a 300 px square at density 2 the radius is 150 - 92 = 58.
        radius = Math.min(w, h) / 2 - DimenUtil.dp2px(46);
        SweepGradient shader = new SweepGradient(center.x, center.y, gradientColors, gradientPositions);
        Matrix matrix = new Matrix();
        // The shader is rebuilt on every size change because the centre is built into it. Rotating
        // it by 115° moves the gradient's zero point from 3 o'clock to 115°. The arc start at 135°
        // is then 20° in, below the 1/8 mark at 45°, so it shows colorLevel1. The 6/8 mark lands
        // at 385°, 20° before the arc ends at 405°.
        matrix.setRotate(115f, center.x, center.y);
        shader.setLocalMatrix(matrix);
        progressPaint.setShader(shader);
    }


}
