/*
 * Builds a three-layer card in code: a cropped image filling the frame, a two-line title strip on
 * a translucent background at the bottom, and a close glyph at the top end. setAdData fills the
 * card from a NativeResponse. The caller supplies the close behaviour through
 * setOnCloseClickListener.
 */
package com.dorromex.ad.core.floatad.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.NativeResponse;

import app.common.image.ImageLoader;

/**
 * A small floating card of one Baidu feed ad: its image with the title over it, and a close
 * button in the corner.
 */
public class BaiduFloatAdView extends FrameLayout {

    public final ImageView imageView;
    public final TextView titleView;
    public final TextView closeView;

    public BaiduFloatAdView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image is added first, so the title and close views added after it draw on top of it.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        // 0x99000000 is black at alpha 0x99 (153 of 255, about 60%), which keeps the white title
        // readable over any image.
        titleView.setBackgroundColor(0x99000000);
        titleView.setMaxLines(2);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        closeView = new TextView(context);
        closeView.setText("×");
        closeView.setTextColor(Color.WHITE);
        closeView.setPadding(16, 0, 16, 0);
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    public void setAdData(NativeResponse ad) {
        titleView.setText(ad.getTitle());
        // ImageLoader fetches the ad's image URL into the cropped view, while the title is set
        // directly from the response.
        ImageLoader.load(imageView, ad.getImageUrl());
    }
}
