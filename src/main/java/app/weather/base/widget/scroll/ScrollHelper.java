package app.weather.base.widget.scroll;

import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells whether the scrollable view of the current container is at its top, so a header pager
 * knows when scrolling passes from the list back to the header.
 */
public class ScrollHelper {
    /** A view that names the view whose scrolling is tracked. */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    public ScrollableContainer scrollableContainer;
    public int sdkVersion = Build.VERSION.SDK_INT;

    public View getScrollableView() {
        return scrollableContainer == null ? null : scrollableContainer.getScrollableView();
    }

    /** True when there is no list, or the list cannot scroll further up. */
    public boolean isTop() {
        View view = getScrollableView();
        if (view == null) {
            return true;
        }
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof WebView) {
            return !view.canScrollVertically(-1);
        }
        return view.getScrollY() <= 0;
    }
}
