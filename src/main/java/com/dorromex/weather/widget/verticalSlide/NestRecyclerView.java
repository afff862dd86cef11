/*
 * RecyclerView that reports itself as the scrollable view through ScrollHelper's
 * ScrollableContainer interface.
 */
package com.dorromex.weather.widget.verticalSlide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.weather.base.widget.scroll.ScrollHelper;

public final class NestRecyclerView extends RecyclerView implements ScrollHelper.ScrollableContainer {
    public NestRecyclerView(Context context) {
        // Mask 6 sets both bits, so this becomes this(context, null, 0).
        this(context, null, 0, 6, null);
    }

    public NestRecyclerView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attributeSet and replaces defStyle with 0.
        this(context, attributeSet, 0, 4, null);
    }

    public NestRecyclerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    // Bits of defaultsMask select the default value for attributeSet (2) and defStyle (4).
    public NestRecyclerView(Context context, AttributeSet attributeSet, int defStyle, int defaultsMask, DefaultConstructorMarker marker) {
        // The marker argument is ignored; only the mask bits decide which arguments are replaced.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyle);
    }

    @Override
    public View getScrollableView() {
        // The list itself is the view that scrolls, not a child.
        return this;
    }
}
