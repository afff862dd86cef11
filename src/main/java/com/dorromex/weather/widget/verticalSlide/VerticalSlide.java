/*
 * Lays out its first two children one group-height apart and moves between them by scrolling the
 * whole group with a Scroller. onInterceptTouchEvent records where the touch starts. It takes over
 * the gesture only when the current page can't scroll any further in the drag's direction.
 * onTouchEvent then compares the drag with the touch slop and calls showPage, which starts a 400
 * ms scroll that computeScroll steps through frame by frame. currentPage is shared state: showPage
 * sets it before the animation starts, and the gesture checks use it to pick which child to test.
 */
package com.dorromex.weather.widget.verticalSlide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two full-height pages on top of each other. Dragging up past the end of the first page slides
 * to the second; dragging down at the top of the second slides back.
 */
public class VerticalSlide extends ViewGroup {
    /** Told when the second page is shown and when it is left. */
    public interface OnShowNextPageListener {
        void onPageShown();

        void onPageHidden();
    }

    private final Scroller scroller;
    private final int touchSlop;
    private float downY;
    /**
     * Counted from 1, which is why the gesture code reads getChildAt(currentPage - 1).
     */
    private int currentPage = 1;
    private OnShowNextPageListener listener;

    public VerticalSlide(Context context) {
        this(context, null);
    }

    public VerticalSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** 1 for the first page, 2 for the second. */
    public int getCurrentPage() {
        return currentPage;
    }

    public void setOnShowNextPageListener(OnShowNextPageListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is measured with the group's own specs, and onLayout then gives every page
        // the group's full height.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        // Children after the second are never laid out. Page i spans i*height to (i+1)*height, so
        // in a 1920 px tall group page 2 sits at 1920 to 3840 and a scrollY of 1920 shows it.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            getChildAt(i).layout(0, i * height, r - l, i * height + height);
        }
    }

    /** Shows page 1 or 2, telling the listener when the second page comes or goes. */
    public void showPage(int page) {
        // onTouchEvent calls showPage on every MOVE past the slop, so this guard stops repeated
        // calls from restarting the slide. With fewer than two children there is nothing to slide
        // to.
        if (page == currentPage || getChildCount() < 2) {
            return;
        }
        currentPage = page;
        int target = page == 2 ? getHeight() : 0;
        // The scroll starts from the current offset, so a reversal in the middle of an animation
        // continues from where the group is instead of jumping.
        scroller.startScroll(0, getScrollY(), 0, target - getScrollY(), 400);
        invalidate();
        // The listener is told as the slide starts, not when it finishes.
        if (listener != null) {
            if (page == 2) {
                listener.onPageShown();
            } else {
                listener.onPageHidden();
            }
        }
    }

    @Override
    public void computeScroll() {
        // The framework calls this on every draw. While the Scroller is running, each call moves
        // to its next offset and asks for another frame, and this stops once computeScrollOffset
        // returns false.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // A negative dy means the finger moved up. Page 1 gives up the gesture only when its
            // content can't scroll further down, and page 2 only when nothing inside it can scroll
            // up.
            float dy = ev.getY() - downY;
            View page = getChildAt(currentPage - 1);
            return (currentPage == 1 && dy < -touchSlop && !page.canScrollVertically(1))
                    || (currentPage == 2 && dy > touchSlop && !canScrollUp(page));
        }
        return false;
    }

    /**
     * Tests the view and then every descendant, depth first, so a scrollable list nested inside a
     * plain container still keeps the downward drag.
     */
    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
            // downY comes from the ACTION_DOWN seen in onInterceptTouchEvent. With a slop of 16
            // px, a 5 px move does nothing.
            float dy = event.getY() - downY;
            if (currentPage == 1 && dy < -touchSlop) {
                showPage(2);
            } else if (currentPage == 2 && dy > touchSlop) {
                showPage(1);
            }
        }
        // Returning true keeps the rest of the gesture coming to this view once it has been
        // intercepted.
        return true;
    }
}
