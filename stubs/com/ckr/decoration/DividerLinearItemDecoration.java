package com.ckr.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the divider library's linear decoration (not served by Maven Central): draws the
 * builder's divider between the rows of a list, and before the first row and after the last when
 * the builder asks for them.
 */
public class DividerLinearItemDecoration extends RecyclerView.ItemDecoration {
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

    private final Drawable divider;
    private final boolean vertical, showFirst, showLast;

    public DividerLinearItemDecoration(Builder builder) {
        divider = builder.divider;
        vertical = builder.orientation == RecyclerView.VERTICAL;
        showFirst = builder.showFirstDivider;
        showLast = builder.showLastDivider;
    }

    /** The room before and after a row: the divider's thickness where one is drawn, else 0. */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int size = divider == null ? 0 : vertical ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        int position = parent.getChildAdapterPosition(view);
        int before = showFirst && position == 0 ? size : 0;
        int after = showLast || position < state.getItemCount() - 1 ? size : 0;
        if (vertical) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        Rect bounds = new Rect(), room = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            getItemOffsets(room, child, parent, state);
            if (vertical) {
                int left = parent.getPaddingLeft(), right = parent.getWidth() - parent.getPaddingRight();
                int top = bounds.top + Math.round(child.getTranslationY()), bottom = bounds.bottom + Math.round(child.getTranslationY());
                draw(canvas, left, top, right, top + room.top);
                draw(canvas, left, bottom - room.bottom, right, bottom);
            } else {
                int top = parent.getPaddingTop(), bottom = parent.getHeight() - parent.getPaddingBottom();
                int left = bounds.left + Math.round(child.getTranslationX()), right = bounds.right + Math.round(child.getTranslationX());
                draw(canvas, left, top, left + room.left, bottom);
                draw(canvas, right - room.right, top, right, bottom);
            }
        }
    }

    private void draw(Canvas canvas, int left, int top, int right, int bottom) {
        if (left < right && top < bottom) {
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }
}
