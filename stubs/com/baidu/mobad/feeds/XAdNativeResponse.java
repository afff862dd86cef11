package com.baidu.mobad.feeds;

import android.view.View;

/**
 * Stand-in for a native ad of the older Baidu feeds SDK (shown by com.baidu.mobads.component.FeedNativeView).
 * No stand-in loads one, so there is never an ad to open.
 */
public class XAdNativeResponse {

    public void handleClick(View view) {
    }
}
