/*
 * View that draws one dashed line from its top-left corner, either across its measured width or
 * down its measured height. The constructor reads gap, dash length, color and line type from
 * styled attributes, falling back to the field defaults. It then sets up a single stroke Paint
 * that onDraw reuses on every draw.
 */
package com.dorromex.weather.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.dorromex.weather.R;

public final class DashedDividerView extends View {
    /**
     * Defaults that apply when the attribute set or style does not supply a value.
     */
    public float dashGap = 5.25F;
    public float dashLength = 5.25F;
    public int itemColor = Color.parseColor("#EE0606");
    public int typeInt = 1;
    public final Paint paint = new Paint();
    public final Path path = new Path();

    public DashedDividerView(Context context) {
        this(context, null, 0);
    }

    public DashedDividerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DashedDividerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Attributes are read by index within the DashedDividerView styleable, and a default style
        // resource is supplied as the fallback.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.DashedDividerView, defStyleAttr, 2131886312);
        this.dashGap = typedArray.getDimension(1, this.dashGap);
        this.dashLength = typedArray.getDimension(2, this.dashLength);
        this.itemColor = typedArray.getColor(0, this.itemColor);
        this.typeInt = typedArray.getInt(3, this.typeInt);
        this.paint.setColor(this.itemColor);
        this.paint.setStyle(Paint.Style.STROKE);
        // The interval array alternates on and off lengths, so each dash is dashLength long with a
        // dashGap space after it. Phase 0 starts the pattern with a dash at the origin.
        this.paint.setPathEffect(new DashPathEffect(new float[]{this.dashLength, this.dashGap}, 0.0f));
        // The stroke is as thick as a dash is long, so with the 5.25 defaults each dash is a 5.25
        // by 5.25 block.
        this.paint.setStrokeWidth(this.dashLength);
        // Recycled only after every value has been copied into fields, because the TypedArray must
        // not be read afterwards.
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.path.moveTo(0.0f, 0.0f);
        // Type 1 draws a horizontal line, anything else a vertical one.
        if (this.typeInt == 1) {
            this.path.lineTo((float)this.getMeasuredWidth(), 0.0f);
        } else {
            this.path.lineTo(0.0f, (float)this.getMeasuredHeight());
        }
        canvas.drawPath(this.path, this.paint);
    }
}
