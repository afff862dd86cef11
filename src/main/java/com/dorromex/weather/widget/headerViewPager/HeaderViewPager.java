/*
 * Vertical layout whose first child is a header that scrolls out of view before the content below
 * it takes over the gesture. dispatchTouchEvent detects vertical drags and moves the header
 * through scrollBy and scrollTo, which clamp the position to [minY, maxY] and record it in
 * currentY. On release it starts a Scroller fling, and computeScroll advances it frame by frame.
 * During an upward fling, once the header is fully collapsed, the leftover velocity is passed to
 * the scrollable view from the ScrollHelper container. onMeasure sets maxY from the header's
 * height and makes the layout taller so the content fills the screen once the header is gone.
 */
package com.dorromex.weather.widget.headerViewPager;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.weather.R;

import app.weather.base.widget.scroll.ScrollHelper;

public class HeaderViewPager extends LinearLayout {

  public Scroller scroller;
  public int headerHeight;
  public int currentY;    //当前滚动的y的距离
  public int maxY = 0;        //滚动最大的y距离
  public int lastScrollY;    //最后帧动画的y值
  /**
   * density * 0 + 0.5 truncates to 0 when cast to int, so the offset is 0 unless the styled
   * attribute sets it.
   */
  public int topOffset = (int) (Resources.getSystem().getDisplayMetrics().density * 0.0F + 0.5F);
  public int flingState;  //fling方向：1为向上滚动，2为向下滚动
  public VelocityTracker velocityTracker;
  public int maxFlingVelocity;         //允许执行一个fling手势的最大速度
  /**
   * Set on ACTION_DOWN; distances from this point decide the drag direction and whether children
   * get a CANCEL on release.
   */
  public float downX, downY;
  /**
   * Y of the previous event; the gap to the current Y is the per-move scroll amount.
   */
  public float lastTouchY;
  /**
   * While true, MOVE events are passed on without scrolling the header.
   */
  public boolean intercepted;
  public float friction;     //fling FRICTION 系数，用于控制 fling 速度大小
  public int touchSlop;    //认为是拖动时识别等xy距离，避免在点On Button 等View的时候误触发

  public ScrollHelper scrollHelper;
  /**
   * Compared against 14 in computeScroll to choose how the handoff velocity is found.
   */
  public int sdkVersion;
  public View headerView;

  public int minY = 0;   //滚动最小的y距离，默认为0

  public HeaderViewPager(Context context) {
    this(context, null);
  }

  public HeaderViewPager(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HeaderViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Index 0 is read as friction, 1 as sticky support and 2 as the top offset.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeaderViewPager);
    topOffset = typedArray.getDimensionPixelSize(2,
      this.topOffset);
    // -1 marks "not set"; only a value in (0, 1] is applied to the scroller below.
    friction = typedArray.getFloat(0, -1.0f);
    supportSticky = typedArray.getBoolean(1, false);
    typedArray.recycle();
    scroller = new Scroller(context);
    if (friction > 0 && friction <= 1) {
      scroller.setFriction(friction);
    }
    scrollHelper = new ScrollHelper();

    ViewConfiguration viewConfig = ViewConfiguration.get(context);
    //当手指滑动时,如果在touchSlop范围内,则视为滑动无效
    touchSlop = viewConfig.getScaledTouchSlop();
    viewConfig.getScaledMinimumFlingVelocity();
    maxFlingVelocity = viewConfig.getScaledMaximumFlingVelocity();
    sdkVersion = Build.VERSION.SDK_INT;
  }


  /**
   * The container's scrollable view is where computeScroll sends the rest of an upward fling.
   */
  public void setCurrentScrollableContainer(ScrollHelper.ScrollableContainer scrollableContainer) {
    scrollHelper.scrollableContainer = scrollableContainer;
  }

  /**
   * Makes onScrollStop fire once after the scroller finishes; it is cleared on every frame in
   * which the scroller is still running.
   */
  public boolean stopNotified = false;
  public boolean supportSticky;

  /**
   * Exact equality holds because scrollTo clamps currentY to maxY when a scroll goes past it.
   */
  public boolean isFullyScrolled() {
    return this.currentY == this.maxY;
  }

  @Override
  public int computeVerticalScrollExtent() {
    return 0;
  }

  @Override
  public void computeScroll() {
    // True while a fling is still running; each pass handles one frame.
    if (this.scroller.computeScrollOffset()) {
      this.stopNotified = false;
      int currY = this.scroller.getCurrY();
      //顶部HeaderView向上运动
      if (this.flingState == 1) {
        // header 滚动到最大Y时，把剩余的fling交给可滚动的子View
        if (isFullyScrolled()) {
          // flinging holds the value the scroll listener returned from onFling; when it is true,
          // no velocity is handed to the child.
          if (!this.flinging) {
            // Holds the remaining fling distance in pixels, not a time. For example, finalY 1500
            // and currY 900 give 600, and with 200 ms left the fallback velocity is 600 / 200 = 3.
            int duration = scroller.getFinalY() - currY;
            int remindTime = this.scroller.getDuration() - this.scroller.timePassed();
            ScrollHelper helper = this.scrollHelper;
            Scroller flingScroller = this.scroller;
            int velocity;
            if (flingScroller == null) {
              velocity = 0;
            } else if (this.sdkVersion >= 14) {
              velocity = (int) flingScroller.getCurrVelocity();
            } else {
              velocity = duration / remindTime;
            }
            ScrollHelper.ScrollableContainer container = helper.scrollableContainer;
            View scrollableView;
            if (container == null) {
              scrollableView = null;
            } else {
              scrollableView = container.getScrollableView();
            }
            if (scrollableView instanceof AbsListView) {
              AbsListView listView = (AbsListView) scrollableView;
              if (helper.sdkVersion >= 21) {
                listView.fling(velocity);
              } else {
                listView.smoothScrollBy(duration, remindTime);
              }
            } else if (scrollableView instanceof ScrollView) {
              ((ScrollView) scrollableView).fling(velocity);
            } else if (scrollableView instanceof RecyclerView) {
              ((RecyclerView) scrollableView).fling(0, velocity);
            } else if (scrollableView instanceof WebView) {
              ((WebView) scrollableView).flingScroll(0, velocity);
            }
            // Stopping the header's scroller after the handoff keeps the header and the child from
            // both using the same fling.
            this.scroller.abortAnimation();
          }
          // Returns without invalidating, so this method requests no further frame for the header.
          return;
        }
        // scrollTo clamps the position and notifies the scroll listener.
        this.scrollTo(0, currY);
      }
      else if (this.scrollHelper.isTop() || this.childCanScroll) {
        // The scroller's change since the last frame is added to the current scroll. For example,
        // lastScrollY 800 and currY 760 give -40.
        int offset = currY - this.lastScrollY;
        this.scrollTo(0, this.getScrollY() + offset);
        // The fling ends as soon as the header is fully expanded at minY.
        if (this.currentY <= this.minY) {
          this.scroller.abortAnimation();
          return;
        }
      }

      // Invalidating schedules another computeScroll; lastScrollY is saved so the next frame's
      // offset is measured from here.
      this.invalidate();
      this.lastScrollY = currY;
    } else if (!this.stopNotified) {
      this.stopNotified = true;
      if (this.scrollStopListener != null) {
        this.scrollStopListener.onScrollStop();
      }
    }
  }


  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    if (!this.scrollEnabled) {
      return super.dispatchTouchEvent(event);
    }

    //吸顶且滚动到了HeaderView的最大高度时，事件直接交由子View分发
    if (this.supportSticky && this.isFullyScrolled()) {
      // Returns true whatever the children do, so this view keeps getting the rest of the gesture.
      super.dispatchTouchEvent(event);
      return true;
    }

    float currentX = event.getX();
    float currentY = event.getY();

    // Measured from the down point, not the previous event, so they grow over the whole gesture.
    float deltaX = Math.abs(currentX - this.downX);
    float deltaY = Math.abs(currentY - this.downY);

    // Created on first use and recycled on UP or CANCEL; the next gesture obtains a new one.
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
    //速度监听
    velocityTracker.addMovement(event);


    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        this.intercepted = false;
        this.isVerticalDrag = false;
        this.downX = currentX;
        this.downY = currentY;
        this.lastTouchY = currentY;
        this.getScrollY();
        this.childCanScroll = false;
        // A new touch stops any running fling, so the finger catches the header.
        this.scroller.abortAnimation();
        break;
      }
      case MotionEvent.ACTION_MOVE: {
        if (this.intercepted) {
          break;
        }
        // Positive when the finger moves up. For example, lastTouchY 500 and currentY 470 give 30,
        // which scrolls the header up by 30 (30 + 0.5 cast to int is 30).
        float offsetY = this.lastTouchY - currentY;
        this.lastTouchY = currentY;
        // The direction is set once one axis passes touchSlop and is the larger; inside the slop
        // the earlier decision stays.
        if (deltaX > (float) this.touchSlop && deltaX > deltaY) {
          this.isVerticalDrag = false;
        } else if (deltaY > (float) this.touchSlop && deltaY > deltaX) {
          this.isVerticalDrag = true;
        }

        if (isVerticalDrag) {
          //头部已完全收起且子View不能滚动时，只有子View在顶部并向下拖动才滚动头部
          if (this.isFullyScrolled() && !this.childCanScroll) {
            // With the header collapsed and childCanScroll unset, the header moves only if the
            // content is at its top and the finger moves down (offsetY < 0).
            if (!this.scrollHelper.isTop() || offsetY >= 0.0F) {
              break;
            }
          }

          this.scrollBy(0, (int) (offsetY + 0.5));
          this.invalidate();
        }
        break;
      }
      case MotionEvent.ACTION_UP: {

        if (this.isVerticalDrag) {
          // Units of 1000 give pixels per second, capped at maxFlingVelocity.
          this.velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
          float velocityY = this.velocityTracker.getYVelocity();
          // A positive Y velocity means the finger moved down, giving state 2. The velocity is
          // negated for the scroller because scroll Y grows the other way. The wide bounds leave
          // the limits to scrollTo.
          int state = velocityY > 0.0F ? 2 : 1;
          this.flingState = state;
          this.scroller.fling(0, this.getScrollY(), 0, -(int) velocityY, 0, 0, -2147483647, 2147483647);
          this.lastScrollY = this.getScrollY();
          if (this.onScrollListener != null) {
            this.flinging = this.onScrollListener.onFling(velocityY);
          }

          this.invalidate();
          // After a real drag, children get ACTION_CANCEL instead of UP so they do not treat the
          // release as a click. The original action is restored afterward.
          if (deltaX > (float) this.touchSlop || deltaY > (float) this.touchSlop) {
            //childCanScroll为true，说明子View可以滚动
            if ((this.childCanScroll) || !isFullyScrolled()) {
              int lastAction = event.getAction();
              //让child收到CANCEL事件
              event.setAction(MotionEvent.ACTION_CANCEL);
              boolean handled = super.dispatchTouchEvent(event);
              event.setAction(lastAction);
              return handled;
            }

          }
        }

        // Frees the tracker at the end of a gesture that was not redirected above.
        if (this.velocityTracker != null) {
          this.velocityTracker.recycle();
          this.velocityTracker = null;
        }
      }
      break;
      case MotionEvent.ACTION_CANCEL: {
        if (this.velocityTracker != null) {
          this.velocityTracker.recycle();
          this.velocityTracker = null;
        }
        if (this.onScrollListener != null) {
          // A cancelled gesture reports zero velocity to the listener.
          this.onScrollListener.onFling(0.0F);
        }
        break;
      }
    }
    // Every event that gets this far also reaches the children.
    super.dispatchTouchEvent(event);
    return true;
  }


  public boolean isVerticalDrag = false;

  public boolean flinging = false;

  @Override
  public void scrollTo(int x, int y) {
    // Clamps y into [minY, maxY] before scrolling. For example, with maxY 600, y 650 becomes 600,
    // and y -20 becomes minY (0).
    if (y < this.maxY) {
      if (y > this.minY) {
        this.currentY = y;
      } else {
        currentY = y = this.minY;
      }
    } else {
      currentY = y = this.maxY;
    }

    if (this.onScrollListener != null) {
      // The listener receives the clamped position and maxY.
      this.onScrollListener.onScrolled(currentY, maxY);
    }
    super.scrollTo(x, y);
  }


  @Override
  public void scrollBy(int x, int y) {
    // The target is clamped first, so the delta passed on is trimmed. For example, scrollY 580
    // with y 50 and maxY 600 passes 20.
    int scrollY = getScrollY();
    int targetY = scrollY + y;
    if (targetY < this.maxY) {
      if (targetY <= this.minY) {
        targetY = this.minY;
      }
    } else {
      targetY = this.maxY;
    }
    super.scrollBy(x, targetY - scrollY);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    // The first child is treated as the header; making it clickable lets it handle touches that
    // land on it.
    this.headerView = this.getChildAt(0);
    if (this.headerView != null) {
      if (!this.headerView.isClickable()) {
        this.headerView.setClickable(true);
      }
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Counts visible children to choose between the single-header and header-plus-content layouts.
    int count = 0;
    for (int i = 0; i < getChildCount(); i++) {
      if (getChildAt(i).getVisibility() == View.VISIBLE) {
        count++;
      }
    }
    if (count <= 1) {
      // Needs at least one child. The header is measured with unbounded height, and this view
      // takes exactly that height.
      this.headerView = this.getChildAt(0);
      this.measureChildWithMargins(this.headerView, widthMeasureSpec, 0,
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);

      super.onMeasure(widthMeasureSpec,
        MeasureSpec.makeMeasureSpec(this.headerView.getMeasuredHeight(),
          MeasureSpec.EXACTLY));
      // maxY is how far the header exceeds the available height, never below 0. For example, a
      // 1200 header in 800 of space gives 400.
      this.maxY = Math.max(0, this.headerView.getMeasuredHeight() - MeasureSpec.getSize(heightMeasureSpec));
    } else {
      this.headerView = getChildAt(0);
      this.measureChildWithMargins(this.headerView, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0,
        MeasureSpec.UNSPECIFIED), 0);

      headerHeight = this.headerView.getMeasuredHeight();
      // The header scrolls until only topOffset of it remains. For example, header 500 with
      // topOffset 100 gives maxY 400.
      int measureHeightWithoutTopOffset = this.headerHeight - this.topOffset;

      if (!this.customMaxY) {
        this.maxY = measureHeightWithoutTopOffset;
      }

      // The layout is made taller by the scrollable part of the header. For example, 1600 of space
      // plus 400 gives 2000, so after scrolling 400 the content fills the view.
      int reMeasuredSpac = MeasureSpec.makeMeasureSpec(
        MeasureSpec.getSize(heightMeasureSpec) + measureHeightWithoutTopOffset,
        1073741824);
      super.onMeasure(widthMeasureSpec, reMeasuredSpac);
    }
  }

  public void setEnableFingerUp(boolean enable) {

  }

  public void setEnableScroll(boolean enable) {
    this.scrollEnabled = enable;
  }

  public int getTopOffset() {
    return topOffset;
  }

  public void setOnScrollListener(OnScrollListener listener) {
    this.onScrollListener = listener;
  }

  public void setOnScrollStopListener(OnScrollStopListener listener) {
    this.scrollStopListener = listener;
  }

  public void setSupporSticky(boolean sticky) {
    this.supportSticky = sticky;
  }

  /**
   * Takes effect on the next measure, where it sets maxY.
   */
  public void setTopOffset(int offset) {
    this.topOffset = offset;
  }

  /**
   * Returns the clamped position last set by scrollTo.
   */
  public int getCurY() {
    return currentY;
  }

  public void setCustomScrollMaxY(boolean custom) {
    this.customMaxY = custom;
  }

  /**
   * When true, the multi-child measure keeps the existing maxY instead of deriving it from the
   * header.
   */
  public boolean customMaxY = false;
  public OnScrollListener onScrollListener;
  public OnScrollStopListener scrollStopListener;
  /**
   * When false, dispatchTouchEvent skips all header handling and dispatches normally.
   */
  public boolean scrollEnabled = true;
  /**
   * Cleared on each ACTION_DOWN; when set, it lets a collapsed header keep moving and children be
   * cancelled on release.
   */
  public boolean childCanScroll;


  public int getMaxY() {
    return maxY;
  }


  public int getMinY() {
    return minY;
  }

  /**
   * Called once each time a running scroller finishes.
   */
  public interface OnScrollStopListener {

    void onScrollStop();
  }

  /**
   * onScrolled follows every scrollTo; the value onFling returns decides whether an upward fling
   * is handed on to the scrollable child.
   */
  public interface OnScrollListener {
    void onScrolled(int currentScroll, int maxCurrent);

    boolean onFling(float velocity);
  }
}
