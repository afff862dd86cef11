/*
 * Subclasses the QMUI pull-to-refresh layout only to supply its own header view. Both constructors
 * pass straight through to the library.
 */
package com.dorromex.weather.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

/** A QMUI pull-to-refresh layout whose header is PullRefreshView. */
public class PullRefreshLayout extends QMUIPullRefreshLayout {
    public PullRefreshLayout(Context context) {
        super(context);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshView() {
        // The QMUI layout asks for its header here, and each call returns a new PullRefreshView
        // built with no attribute set.
        return new PullRefreshView(getContext(), null, 0, 6);
    }
}
