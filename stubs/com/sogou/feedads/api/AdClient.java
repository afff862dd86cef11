package com.sogou.feedads.api;

import android.view.MotionEvent;

/**
 * Stand-in for the Sogou feed-ads SDK, which can't be had here. The app forwards every touch so the
 * SDK can tell real taps on its ads; the stand-in has no ads to check them against.
 */
public final class AdClient {

    public static void onTouch(MotionEvent event) {
    }
}
