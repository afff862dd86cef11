/*
 * Runs a delayed ad after it renders. It reveals the container and view, drops the view in from
 * above, and after the configured show time slides it back up and hides it. Both animations are
 * built once and cached on the DelayedAdShower, so every callback from the same shower reuses
 * them. A click or a dismissal clears and hides the container at once.
 */
package ad.overlay;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import ad.core.AdListener;

public class DelayedAdCallback implements AdListener {
    public final ViewGroup container;
    public final View view;
    public final DelayedAdShower shower;

    public DelayedAdCallback(DelayedAdShower shower, ViewGroup container, View view) {
        this.shower = shower;
        this.container = container;
        this.view = view;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdRendered(View view) {
        // Uses the view given at construction, not the rendered view passed in, which this method
        // ignores.
        container.setVisibility(View.VISIBLE);
        this.view.setVisibility(View.VISIBLE);

        if (null == shower.bounceAnimation) {
            // Moves the view from one height above its place (-1.0 of its own height) down to its
            // normal position over 500 ms.
            shower.bounceAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, -0.0f);
            shower.bounceAnimation.setRepeatMode(Animation.REVERSE);
            shower.bounceAnimation.setDuration(500);
        }

        if (null == shower.slideOutAnimation) {
            // The reverse of the drop-in: from the normal position to one height above.
            // HideOnAnimationEnd then sets the view to GONE.
            shower.slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
            shower.slideOutAnimation.setDuration(500);
            shower.slideOutAnimation.setAnimationListener(new HideOnAnimationEnd(this));
        }

        if (null != this.view) {
            this.view.clearAnimation();
            this.view.startAnimation(shower.bounceAnimation);
        }

        // A showSeconds of 0 or less keeps the 10 s default; a showSeconds of 5 gives 5000 ms
        // before the slide-out starts.
        long timeSecond = 10000L;   // 默认显示10s
        if (shower.showSeconds > 0) {
            timeSecond = shower.showSeconds * 1000L;
        }
        // Posted to the main looper, so the slide-out runs on the UI thread whichever thread
        // delivered this event.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new StartAnimationTask(this), timeSecond);
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClicked() {
        if (null != container) {
            // Removing the children as well as hiding the container means a later load starts from
            // an empty container.
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdDismiss() {
        if (null != container) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError() {

    }
}
