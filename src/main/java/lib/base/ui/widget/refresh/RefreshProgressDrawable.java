/*
 * The spinner is a 270-degree white stroked arc, inset 4 px inside its bounds. A one-second
 * animator that repeats without end turns the arc's start angle from 0 to 360. start and stop only
 * drive that animator, and each frame stores the new angle and asks for a redraw.
 */
package lib.base.ui.widget.refresh;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/** The refresh header's spinner: an arc that turns while started. */
public class RefreshProgressDrawable extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
    private float angle;

    public RefreshProgressDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(0xFFFFFFFF);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Each frame stores the angle before calling invalidateSelf, so the next draw starts the
        // arc at the new angle while its length stays 270 degrees.
        animator.addUpdateListener(animation -> {
            angle = (Float) animation.getAnimatedValue();
            invalidateSelf();
        });
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The oval is inset by 4 on each side. With the 48x48 intrinsic size placed at the origin,
        // it runs from 4 to 44 on both axes.
        RectF oval = new RectF(bounds.left + 4, bounds.top + 4, bounds.right - 4, bounds.bottom - 4);
        canvas.drawArc(oval, angle, 270f, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return 48;
    }

    @Override
    public int getIntrinsicHeight() {
        return 48;
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void stop() {
        // cancel leaves angle at its last value, so any later draw shows the arc where it stopped
        // rather than at 0.
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
