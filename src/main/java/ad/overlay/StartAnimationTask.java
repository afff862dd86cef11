/*
 * Runs after the show time and starts the shower's cached slide-out animation on the callback's
 * view.
 */
package ad.overlay;

public class StartAnimationTask implements Runnable {
    public final DelayedAdCallback callback;

    public StartAnimationTask(DelayedAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.view.startAnimation(callback.shower.slideOutAnimation);
    }
}
