package app.shared.common.view.base.ext;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.weather.util.GridSpacingItemDecoration;

import lib.base.common.utils.DimenUtil;

/** Colours, rounded backgrounds and grid spacing for the weather pages' views. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static int color(View view, int colorRes) {
        return ContextCompat.getColor(view.getContext(), colorRes);
    }

    public static int color(Fragment fragment, int colorRes) {
        return ContextCompat.getColor(fragment.requireContext(), colorRes);
    }

    /** The same small gap around every cell of a grid of spanCount columns. */
    public static RecyclerView.ItemDecoration itemDecoration(int spanCount) {
        return new GridSpacingItemDecoration(DimenUtil.dp2px(4));
    }

    public static Drawable roundBackground(float radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }
}
