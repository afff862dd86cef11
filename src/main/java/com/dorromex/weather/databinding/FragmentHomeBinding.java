/*
 * Abstract holder for the home screen's three views: the root frame, a pull-to-refresh container
 * and a continuous nested-scroll layout. It declares no bindable variables, and the subclass does
 * all the wiring.
 */
package com.dorromex.weather.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout;
import com.dorromex.weather.widget.refresh.PullRefreshLayout;

public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final QMUIContinuousNestedScrollLayout nestedScrollLayout;
    @NonNull
    public final PullRefreshLayout pullRefreshLayout;

    /**
     * The subclass passes the views in this order (frame, nested scroll, pull refresh); all three
     * are stored as-is.
     */
    public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout2, QMUIContinuousNestedScrollLayout nestedScrollLayout2, PullRefreshLayout pullRefreshLayout2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout2;
        this.nestedScrollLayout = nestedScrollLayout2;
        this.pullRefreshLayout = pullRefreshLayout2;
    }
}
