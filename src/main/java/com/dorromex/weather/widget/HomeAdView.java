/*
 * Frame that renders one HomeAdItem as an ad card, choosing a layout by the item's pos: 0 or 3, 1,
 * or 2. setHomeAdData clears earlier children and inflates the chosen layout. It then shows or
 * hides the image, the title and the whole card depending on which fields are filled in, and sets
 * an AdClickListener whose kind matches the branch so a click opens the item's URL. A null pos, or
 * any other value, leaves the view empty with its visibility and click listener unchanged.
 */
package com.dorromex.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorromex.weather.R;
import com.dorromex.weather.net.entry.HomeAdItem;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import lib.base.common.utils.DimenUtil;
import shared.base.core.view.HomeAdCloseListener;
import app.common.image.ImageLoader;

public final class HomeAdView extends FrameLayout {
    /**
     * Used only when the pos 0/3 branch hides its image.
     */
    public HashMap _$_findViewCache;

    public HomeAdView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // Nothing is inflated here, so the view stays empty until setHomeAdData is called.
        super(context, attributeSet, defStyleAttr);
    }

    public HomeAdView(Context context) {
        // Mask 6 defaults both the attribute set and the style, and mask 4 only the style.
        this(context, null, 0, 6, null);
    }

    public HomeAdView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    // Default-argument bridge: bit 2 drops the attribute set, bit 4 drops the default style.
    public HomeAdView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setHomeAdData(HomeAdItem homeAdItem) {
        // Clearing first stops repeated calls from stacking layouts, since every branch inflates
        // with attachToRoot true.
        this.removeAllViews();
        Integer pos = homeAdItem.getPos();
        // Checking for null before unboxing keeps a missing pos out of every branch instead of
        // throwing.
        if (pos != null && (pos.intValue() == 0 || pos.intValue() == 3)) {
            LayoutInflater.from(this.getContext()).inflate(2131492941, this, true);
            // Close button added on top of the inflated card.
            ImageView closeView = new ImageView(this.getContext());
            closeView.setImageResource(2131623936);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.END;
            // Converted from dp so the margin scales with screen density.
            layoutParams.topMargin = DimenUtil.dpToPx(3);
            this.addView(closeView, layoutParams);
            closeView.setOnClickListener(new HomeAdCloseListener(this));
            // The whole card is hidden when the item is not valid.
            this.setVisibility(homeAdItem.isValid() ? View.VISIBLE : View.GONE);
            ImageView imageView = this.findViewById(R.id.img);
            CharSequence thumbnail = homeAdItem.getThumbnail_pic();
            if (thumbnail != null && thumbnail.length() != 0) {
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.load(imageView, homeAdItem.getThumbnail_pic());
            } else {
                // With no thumbnail, the image view is hidden through the cache.
                int imgId = R.id.img;
                if (this._$_findViewCache == null) {
                    this._$_findViewCache = new HashMap();
                }
                // On the first call the map is empty and this yields null, which differs from
                // imageView and forces the lookup. Both lookups search for R.id.img, so the view
                // that gets hidden is the same one.
                View cachedView = (View)this._$_findViewCache.get(imgId);
                if (cachedView != imageView) {
                    cachedView = this.findViewById(imgId);
                    this._$_findViewCache.put(imgId, cachedView);
                }
                cachedView.setVisibility(View.GONE);
            }
            TextView textView = this.findViewById(R.id.text);
            CharSequence title = homeAdItem.getTitle();
            if (title != null && title.length() != 0) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(homeAdItem.getTitle());
            } else {
                textView.setVisibility(View.GONE);
            }
            this.setOnClickListener(new AdClickListener(0, this, homeAdItem));
        } else if (pos != null && pos.intValue() == 1) {
            LayoutInflater.from(this.getContext()).inflate(2131492942, this, true);
            CharSequence title = homeAdItem.getTitle();
            // Here the card is visible only when the title is non-empty, whatever the thumbnail
            // holds.
            this.setVisibility(title != null && title.length() != 0 ? View.VISIBLE : View.GONE);
            ImageView imageView = this.findViewById(R.id.img);
            CharSequence thumbnail = homeAdItem.getThumbnail_pic();
            if (thumbnail != null && thumbnail.length() != 0) {
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.load(imageView, homeAdItem.getThumbnail_pic());
            } else {
                imageView.setVisibility(View.GONE);
            }
            TextView textView = this.findViewById(R.id.text);
            CharSequence titleText = homeAdItem.getTitle();
            if (titleText != null && titleText.length() != 0) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(homeAdItem.getTitle());
            } else {
                textView.setVisibility(View.GONE);
            }
            this.setOnClickListener(new AdClickListener(1, this, homeAdItem));
        } else if (pos != null && pos.intValue() == 2) {
            LayoutInflater.from(this.getContext()).inflate(2131492943, this, true);
            CharSequence thumbnail = homeAdItem.getThumbnail_pic();
            // This layout is image-only, so the card shows only when a thumbnail URL is present.
            // The load below runs without that check.
            this.setVisibility(thumbnail != null && thumbnail.length() != 0 ? View.VISIBLE : View.GONE);
            ImageView imageView = this.findViewById(R.id.img);
            ImageLoader.load(imageView, homeAdItem.getThumbnail_pic());
            // Hides only this view; the item is untouched, so a later setHomeAdData call with the
            // same item can show the card again.
            this.findViewById(2131296515).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    HomeAdView.this.setVisibility(View.GONE);
                }
            });
            this.setOnClickListener(new AdClickListener(2, this, homeAdItem));
        }
    }
}
