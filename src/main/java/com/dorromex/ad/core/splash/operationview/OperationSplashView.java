/*
 * Shows one self-run creative full-screen with a countdown skip button and drives an
 * OnSplashListener. bindData hands the image to OperationAdManager with a click hook, calls
 * onLoaded, then starts a once-a-second tick on the main looper that counts secondsLeft down from
 * COUNT_SECONDS. end is the single exit: skip and ad clicks call it with true, and the countdown
 * reaching zero calls it with false. destroy stops the tick without notifying the listener.
 */
package com.dorromex.ad.core.splash.operationview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalladex.adshell.http.AdBean;

import ad.core.operation.AdClickListener;
import ad.core.operation.OperationAdManager;
import ad.core.operation.OperationAdViewHolder;

/**
 * A self-run splash: the creative full screen, rendered and made clickable by OperationAdManager,
 * with a skip button counting down five seconds. Skip or a click closes it; the end of the count
 * finishes it.
 */
public class OperationSplashView extends FrameLayout {

    public interface OnSplashListener {
        void onLoaded();

        void onClose();

        void onFinish();
    }

    public static final int COUNT_SECONDS = 5;

    public final ImageView imageView;
    public final TextView skipView;
    public OnSplashListener listener;
    /**
     * The number shown on the skip button; each tick lowers it by one before deciding whether to
     * finish.
     */
    public int secondsLeft;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            // With COUNT_SECONDS at 5, the label reads 5, then 4, 3, 2 and 1 at one-second steps.
            // The fifth tick, about five seconds after bindData, takes it to 0 and ends with
            // onFinish.
            if (secondsLeft <= 0) {
                end(false);
            } else {
                skipView.setText("跳过 " + secondsLeft);
                handler.postDelayed(this, 1000L);
            }
        }
    };

    public OperationSplashView(Activity activity) {
        super(activity);
        imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        skipView = new TextView(activity);
        skipView.setTextColor(Color.WHITE);
        skipView.setBackgroundColor(0x99000000);
        skipView.setPadding(24, 12, 24, 12);
        // TOP|END with 48-pixel top and right margins keeps the skip button away from the screen
        // corner.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        lp.setMargins(0, 48, 48, 0);
        addView(skipView, lp);
        skipView.setOnClickListener(v -> end(true));
    }

    public void bindData(AdBean.OperationData data, OnSplashListener listener) {
        this.listener = listener;
        OperationAdViewHolder holder = new OperationAdViewHolder();
        // The full-frame image serves as both root and icon, so it is the creative's drawing
        // surface and its click target.
        holder.root = imageView;
        holder.iconView = imageView;
        OperationAdManager.getInstance().requestOperationAdWithClick(data, holder, new AdClickListener() {
            @Override
            public void onAdClick() {
                end(true);
            }
        });
        // onLoaded is called synchronously, right after the request is handed to
        // OperationAdManager and before the countdown starts.
        listener.onLoaded();
        secondsLeft = COUNT_SECONDS;
        skipView.setText("跳过 " + secondsLeft);
        // Removing any pending tick first stops a second bindData from running two countdowns that
        // tick twice a second.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000L);
    }

    /** Ends the splash once: onClose when the user left it, onFinish when the count ran out. */
    public final void end(boolean closed) {
        handler.removeCallbacks(tick);
        // Taking the listener and clearing the field before calling it means any later skip, click
        // or tick finds null, so the listener gets exactly one of onClose or onFinish.
        OnSplashListener l = listener;
        listener = null;
        if (l != null) {
            if (closed) l.onClose();
            else l.onFinish();
        }
    }

    /**
     * Stops the countdown and drops the listener without calling it; call it when the host goes
     * away so no posted tick outlives the view.
     */
    public void destroy() {
        handler.removeCallbacks(tick);
        listener = null;
    }
}
