/*
 * Wrapper placed around a scrollable child inside a ViewPager2, so the child keeps gestures along
 * the pager's axis while it can still scroll that way. onInterceptTouchEvent finds the nearest
 * ViewPager2 ancestor and records the down point. On each move past the slop, it decides through
 * requestDisallowInterceptTouchEvent whether ancestors may take the gesture. Only the first child
 * is checked for scrollability.
 */
package com.dorromex.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

public final class NestedScrollableHost extends FrameLayout {
    public float downX;
    public float downY;
    /**
     * Taken from ViewConfiguration in pixels. Movement must exceed it, after axis scaling, before
     * any decision is made.
     */
    public int touchSlop;

    public NestedScrollableHost(Context context) {
        super(context);
        ViewConfiguration configuration = ViewConfiguration.get(this.getContext());
        this.touchSlop = configuration.getScaledTouchSlop();
    }

    public NestedScrollableHost(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ViewConfiguration configuration = ViewConfiguration.get(this.getContext());
        this.touchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * Returns null when the host is empty, which later counts as unable to scroll.
     */
    private final View getChild() {
        boolean hasChild = this.getChildCount() > 0;
        View view = null;
        if (hasChild) {
            view = this.getChildAt(0);
        }
        return view;
    }

    /**
     * Climbs parent by parent until it reaches a ViewPager2 or a parent that is not a View, such
     * as the root, in which case it returns null.
     */
    private final ViewPager2 getParentViewPager() {
        ViewParent parent = this.getParent();
        View view = parent instanceof View ? (View)parent : null;
        while (view != null && !(view instanceof ViewPager2)) {
            parent = view.getParent();
            view = parent instanceof View ? (View)parent : null;
        }
        return view instanceof ViewPager2 ? (ViewPager2)view : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        ViewPager2 viewPager2 = this.getParentViewPager();
        // Without a pager ancestor no requests are made and only the default interception runs.
        if (viewPager2 != null) {
            int orientation = viewPager2.getOrientation();
            int action = event.getAction();
            // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE. Other actions, such as up or cancel,
            // change nothing.
            if (action != 0) {
                if (action == 2) {
                    float dx = event.getX() - this.downX;
                    float dy = event.getY() - this.downY;
                    boolean isVpHorizontal = orientation == 0;
                    // Movement along the pager's axis counts half.
                    float scaledDx = Math.abs(dx) * (isVpHorizontal ? 0.5f : 1.0f);
                    float scaledDy = Math.abs(dy) * (isVpHorizontal ? 1.0f : 0.5f);
                    // For example, with a horizontal pager, slop 16, dx 40 and dy 15, scaledDx is
                    // 20 and scaledDy is 15. Only dx passes the slop, and the gesture counts as
                    // horizontal.
                    if (scaledDx > (float)this.touchSlop || scaledDy > (float)this.touchSlop) {
                        // True when the gesture runs along the pager's axis: mostly horizontal for
                        // a horizontal pager, or mostly vertical for a vertical one. Cross-axis
                        // gestures release the parents at once.
                        if (isVpHorizontal != (scaledDy > scaledDx)) {
                            // Opposite to the finger's movement. A finger moving right (dx 40)
                            // gives -1, which asks whether the child can still scroll back toward
                            // its start.
                            int direction = -(int)Math.signum(isVpHorizontal ? dx : dy);
                            boolean canScroll;
                            // Orientation 0 is horizontal and 1 is vertical.
                            if (orientation != 0) {
                                if (orientation != 1) {
                                    throw new IllegalArgumentException();
                                }
                                View child = this.getChild();
                                canScroll = child != null ? child.canScrollVertically(direction) : false;
                            } else {
                                View child = this.getChild();
                                canScroll = child != null ? child.canScrollHorizontally(direction) : false;
                            }
                            // While the child can scroll, parents stay blocked. At the child's
                            // edge they are released, so the pager can turn the page.
                            if (canScroll) {
                                this.getParent().requestDisallowInterceptTouchEvent(true);
                            } else {
                                this.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        } else {
                            this.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
            } else {
                this.downX = event.getX();
                this.downY = event.getY();
                // Parents are blocked immediately on down, so the child keeps the gesture until a
                // move decides otherwise.
                this.getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // The host itself never claims the gesture beyond FrameLayout's default. It only steers
        // its ancestors.
        return super.onInterceptTouchEvent(event);
    }
}
