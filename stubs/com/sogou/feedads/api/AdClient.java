package com.sogou.feedads.api;

import android.view.MotionEvent;

/**
 * Stand-in for the Sogou feed-ads SDK, which can't be had here. The app forwards every touch so the
 * SDK can tell real taps on its ads; the stand-in keeps the last touch point.
 */
public final class AdClient {

    static float lastX, lastY;

    public static void onTouch(MotionEvent event) {
        if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getRawX();
            lastY = event.getRawY();
        }
    }
}
