/*
 * Each animation frame casts the animated value to Float, stores it as the gauge's sweepAngle and
 * invalidates the view so it redraws. The animator must therefore produce float values, or the
 * cast fails.
 */
package lib.base.common.anim;

import android.animation.ValueAnimator;

import com.dorromex.weather.widget.AirQualityView;

/** Moves the gauge's progress arc with the animation. */
public final class AirQualityAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final AirQualityView view;

    public AirQualityAnimatorListener(AirQualityView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.sweepAngle = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
