/*
 * Builds a horizontal strip of a ViewFlipper and a close glyph, and rotates ad titles through the
 * flipper. setAdData rebuilds the flipper from a list of NativeResponse, skipping blank titles and
 * registering each title view with the SDK. It then starts a self-reposting main-looper runnable
 * that advances the flipper every LOOP_MILLIS. The loop stops when the data is replaced or the
 * view leaves the window, and close clicks go to the listener set through setOnCloseClickListener.
 */
package com.dorromex.ad.core.textad.looperview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.baidu.mobads.sdk.api.NativeResponse;

import java.util.List;

/**
 * A one-line strip that shows the titles of Baidu feed ads in turn, three seconds each, with a
 * close button. Each title is registered with the SDK, which counts its exposure and clicks.
 */
public class TextAdView extends LinearLayout {

    public interface OnCloseClickListener {
        void onClose();
    }

    public static final long LOOP_MILLIS = 3000L;

    public final ViewFlipper flipper;
    public final TextView closeView;
    public OnCloseClickListener closeListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself after each step, so one post keeps the rotation running until removeCallbacks
     * cancels it.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            flipper.showNext();
            handler.postDelayed(this, LOOP_MILLIS);
        }
    };

    public TextAdView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        flipper = new ViewFlipper(context);
        addView(flipper, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        closeView = new TextView(context);
        closeView.setText("×");
        closeView.setTextColor(Color.GRAY);
        closeView.setPadding(24, 0, 24, 0);
        closeView.setOnClickListener(v -> closeListener.onClose());
        addView(closeView);
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        this.closeListener = listener;
    }

    public void setAdData(List<NativeResponse> ads) {
        // Cancelling the old loop before rebuilding keeps repeated calls from stacking runnables
        // and speeding up the rotation.
        handler.removeCallbacks(next);
        flipper.removeAllViews();
        for (NativeResponse ad : ads) {
            // An ad with a null or empty title gets no view and no SDK registration.
            if (TextUtils.isEmpty(ad.getTitle())) {
                continue;
            }
            TextView title = new TextView(getContext());
            title.setSingleLine(true);
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setText(ad.getTitle());
            flipper.addView(title);
            ad.registerViewForInteraction(title, null);
        }
        // The loop starts only with two or more titles. For example, three ads of which one has an
        // empty title leave two children, so the titles alternate every three seconds, while a
        // single title stays still.
        if (flipper.getChildCount() > 1) {
            handler.postDelayed(next, LOOP_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the repost chain on detach, so nothing flips off screen. Reattaching does not
        // restart it; only a new setAdData call does.
        handler.removeCallbacks(next);
    }
}
