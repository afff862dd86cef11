package com.baidu.mobads.component;

import android.content.Context;
import android.widget.FrameLayout;

import com.baidu.mobad.feeds.XAdNativeResponse;

/** Stand-in for the Baidu feeds SDK's ad view; no stand-in loads an ad for it to show (see XAdNativeResponse). */
public class FeedNativeView extends FrameLayout {

    public FeedNativeView(Context context) {
        super(context);
    }

    public void setAdData(XAdNativeResponse ad) {
    }
}
