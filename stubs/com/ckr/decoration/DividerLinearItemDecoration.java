package com.ckr.decoration;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Stand-in for the divider library's linear decoration (not served by Maven Central): the served
 * androidx DividerItemDecoration draws the divider between the rows of a list.
 */
public class DividerLinearItemDecoration extends DividerItemDecoration {
    /** The decoration's settings: the list's orientation, its divider and the end dividers. */
    public static class Builder {
        public final Context context;
        public final int orientation;
        public Drawable divider;
        public boolean showFirstDivider;
        public boolean showLastDivider;

        public Builder(Context context, int orientation) {
            this.context = context;
            this.orientation = orientation;
        }
    }

    public DividerLinearItemDecoration(Builder builder) {
        super(builder.context, builder.orientation);
        if (builder.divider != null) {
            setDrawable(builder.divider);
        }
    }
}
