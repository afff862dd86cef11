/*
 * Listens to the slide-out animation and sets the callback's view to GONE when that animation
 * ends.
 */
package ad.overlay;

import android.view.View;
import android.view.animation.Animation;

public class HideOnAnimationEnd implements Animation.AnimationListener {
    public final DelayedAdCallback callback;

    public HideOnAnimationEnd(DelayedAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        callback.view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
