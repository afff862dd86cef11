/*
 * Click handler for home ad cards: for kinds 0, 1 and 2 it reads the URL from the held HomeAdItem
 * and opens it with WebActivity, using the HomeAdView's context. HomeAdView builds one per layout
 * it inflates, passing itself and the item.
 */
package com.dorromex.weather.widget;

import android.content.Context;
import android.view.View;

import com.dorromex.weather.net.entry.HomeAdItem;
import com.dorromex.weather.ui.WebActivity;

public final class AdClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Held as Object and cast in onClick, so adView must be a HomeAdView and item a HomeAdItem, or
     * a click throws ClassCastException.
     */
    public final Object adView;
    public final Object item;

    public AdClickListener(int kind, Object adView, Object item) {
        this.kind = kind;
        this.adView = adView;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 1 and 2 return from their own cases, and kind 0 falls out of the switch into the
        // same three steps below.
        switch (this.kind) {
            default: {
                throw null;
            }
            case 2: {
                String url = ((HomeAdItem)this.item).getUrl();
                Context context = ((HomeAdView)this.adView).getContext();
                WebActivity.start(url, context);
                return;
            }
            case 1: {
                String url = ((HomeAdItem)this.item).getUrl();
                Context context = ((HomeAdView)this.adView).getContext();
                WebActivity.start(url, context);
                return;
            }
            case 0: 
        }
        String url = ((HomeAdItem)this.item).getUrl();
        Context context = ((HomeAdView)this.adView).getContext();
        WebActivity.start(url, context);
    }
}
