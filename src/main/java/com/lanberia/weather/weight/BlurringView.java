/*
 * On each draw, renders the target view into a bitmap shrunk by the downsample factor and
 * stretches it back over this view, which gives the blur. It then lays a dark translucent color on
 * top. setBlurredView is the only place that requests a redraw, so changes in the target appear
 * only after that call or another redraw.
 */
package com.lanberia.weather.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a blurred copy of another view (the activity behind a dialog): the view is drawn at a
 * small scale and stretched back, then dimmed. setBlurredView's downsample factor, -1 for the
 * default.
 */
public class BlurringView extends View {

    private static final int DEFAULT_DOWNSAMPLE = 8;

    private View blurredView;
    private int downsample = DEFAULT_DOWNSAMPLE;
    /**
     * FILTER_BITMAP_FLAG smooths the stretch; without it the enlarged bitmap shows blocks instead
     * of a blur.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public BlurringView(Context context) {
        super(context);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredView(View blurredView, int downsample) {
        this.blurredView = blurredView;
        this.downsample = downsample > 0 ? downsample : DEFAULT_DOWNSAMPLE;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurredView != null && blurredView.getWidth() > 0 && blurredView.getHeight() > 0) {
            // For example, a 1080x1920 target with factor 8 gives a 135x240 bitmap; Math.max keeps
            // each side at least 1.
            int width = Math.max(1, blurredView.getWidth() / downsample);
            int height = Math.max(1, blurredView.getHeight() / downsample);
            Bitmap small = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas smallCanvas = new Canvas(small);
            smallCanvas.scale(1f / downsample, 1f / downsample);
            blurredView.draw(smallCanvas);
            canvas.drawBitmap(small, null, new Rect(0, 0, getWidth(), getHeight()), paint);
            small.recycle();
        }
        // Drawn even without a target, so the view is then plain translucent black.
        canvas.drawColor(Color.argb(0x99, 0, 0, 0));
    }
}
