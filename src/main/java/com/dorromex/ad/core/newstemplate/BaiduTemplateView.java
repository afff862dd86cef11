/*
 * Lays out a vertical card in code: a header row with a weighted title and a close glyph, then an
 * image that keeps its aspect ratio, then a description line. bindAd fills the three fields from
 * an XAdNativeResponse and then registers the whole card with the SDK. The caller sets the close
 * behaviour separately.
 */
package com.dorromex.ad.core.newstemplate;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.XAdNativeResponse;

import app.common.image.ImageLoader;

/**
 * A news-style card of one Baidu feed ad: title, image and description, with a close button. The
 * card is registered with the SDK, which counts its exposure and clicks.
 */
public class BaiduTemplateView extends LinearLayout {

    public final TextView titleView;
    public final ImageView imageView;
    public final TextView descView;
    public final TextView closeView;

    public BaiduTemplateView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        // Width 0 with weight 1 gives the title all the header width the close glyph leaves, so a
        // long title wraps instead of pushing the glyph out.
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        closeView = new TextView(context);
        closeView.setText("×");
        closeView.setTextColor(Color.GRAY);
        closeView.setPadding(16, 0, 16, 0);
        header.addView(closeView);
        addView(header);
        imageView = new ImageView(context);
        // adjustViewBounds with wrap-content height lets the image's height follow its aspect
        // ratio at full width.
        imageView.setAdjustViewBounds(true);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        descView = new TextView(context);
        descView.setTextColor(Color.GRAY);
        addView(descView);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    public void bindAd(XAdNativeResponse ad, String sdkPlaceId) {
        titleView.setText(ad.getTitle());
        descView.setText(ad.getDesc());
        ImageLoader.load(imageView, ad.getImageUrl());
        // Registering this card, not just the image, makes the whole card the SDK's exposure and
        // click target.
        ad.registerViewForInteraction(this, null);
    }
}
