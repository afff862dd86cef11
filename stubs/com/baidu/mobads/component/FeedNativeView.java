package com.baidu.mobads.component;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobad.feeds.XAdNativeResponse;

/** Stand-in for the Baidu feeds SDK's ad view: shows the ad's title. */
public class FeedNativeView extends FrameLayout {

    private final TextView title;

    public FeedNativeView(Context context) {
        super(context);
        title = new TextView(context);
        title.setBackgroundColor(0xFFFFE08A);
        title.setTextColor(0xFF3A2E00);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        addView(title);
    }

    public void setAdData(XAdNativeResponse ad) {
        title.setText(ad == null ? "" : "广告 · " + ad.getTitle());
    }
}
