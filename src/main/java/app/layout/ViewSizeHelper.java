/*
 * Sizes text and square images in dip units, adding the extra amount on top of the base size only
 * when TrackingManager reports screen mode 1. Both methods read the mode on every call and return
 * silently for a null view.
 */
package app.layout;

import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.DensityUtils;
import common.style.core.settings.TrackingManager;

/**
 * <p>
 * 布局大小适配
 * </p>
 */
public class ViewSizeHelper {

    /**
     * 设置文字放大处理
     */
    public static void setTextSizeScaled(TextView textView, float xSize, float larger) {
        if (textView == null) {
            return;
        }

        // The mode is read fresh on each call, so a change takes effect on the next call; for
        // example xSize 14 and larger 2 give 16 dip in mode 1 and 14 dip in any other mode.
        int screenMode = TrackingManager.getInstance().getScreenMode();
        if (1 == screenMode) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xSize + larger);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xSize);
        }
    }

    /**
     * 设置图片放大处理
     */
    public static void setImageSizeScaled(ImageView imageView, float xSize, float larger) {
        if (imageView == null) {
            return;
        }

        int screenMode = TrackingManager.getInstance().getScreenMode();
        float size = xSize;
        if (1 == screenMode) {
            size += larger;
        }

        // Width and height get the same pixel value, so the image becomes square; a parent other
        // than these three layouts leaves the parameters unchanged.
        if (imageView.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // DensityUtils converts the dip size to pixels with the view's context, and the result
            // is written into the LayoutParams object the view already holds.
            params.width = DensityUtils.dpToPx(imageView.getContext(), size);
            params.height = DensityUtils.dpToPx(imageView.getContext(), size);
        } else if (imageView.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.width = DensityUtils.dpToPx(imageView.getContext(), size);
            params.height = DensityUtils.dpToPx(imageView.getContext(), size);
        } else if (imageView.getParent() instanceof FrameLayout) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            params.width = DensityUtils.dpToPx(imageView.getContext(), size);
            params.height = DensityUtils.dpToPx(imageView.getContext(), size);
        }
    }
}
