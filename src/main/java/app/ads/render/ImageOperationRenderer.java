/*
 * Binds operation data to the views in an OperationAdViewHolder. It loads the image into the icon
 * view and sets the title and description texts. Clicks on the root are reported through
 * OperationAdManager before the renderer's click listener is told. It sizes the icon from the
 * data's dp width and height, shows or hides the close view, and applies font sizes. Each view
 * except the icon is null-checked before use.
 */
package app.ads.render;

import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalladex.adshell.http.AdBean;

import ad.core.operation.OperationAdManager;
import ad.core.operation.OperationAdViewHolder;
import app.common.image.ImageLoader;
import app.common.util.DensityUtils;

/*
 * <p>Description: 图片运营位广告 </p>
 */
public class ImageOperationRenderer extends OperationRenderer {
    @Override
    public void render(final AdBean.OperationData operationData, OperationAdViewHolder viewHolder) {
        ImageView iconView = viewHolder.iconView;
        TextView titleView = viewHolder.titleView;
        TextView descView = viewHolder.descView;
        View rootView = viewHolder.root;
        // The holder's imageView serves as the close button for this layout.
        ImageView closeView = viewHolder.imageView;
        ImageLoader.load(iconView, operationData.getImgUrl());
        if (titleView != null) {
            titleView.setText(operationData.getTitle());
        }
        if (descView != null) {
            descView.setText(operationData.getDesc());
        }
        if (rootView != null) {
            // The click is reported to OperationAdManager first and only then passed on through
            // notifyClick.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OperationAdManager.getInstance().reportOperationAd(operationData);
                    notifyClick();
                }
            });
        }
        // 宽高设置
        if (iconView != null) {
            int width = operationData.getWidth();
            int height = operationData.getHeight();
            // Both dimensions must be non-zero to resize; for example width 100 with height 0
            // leaves the icon's layout params as they were.
            if (width != 0 && height != 0) {
                // Each branch casts to the LayoutParams type of the parent it tested; an icon
                // inside any other parent type keeps its size.
                if (iconView.getParent() instanceof LinearLayout) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
                    layoutParams.width = DensityUtils.dpToPx(iconView.getContext(), width);
                    layoutParams.height = DensityUtils.dpToPx(iconView.getContext(), height);
                } else if (iconView.getParent() instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
                    layoutParams.width = DensityUtils.dpToPx(iconView.getContext(), width);
                    layoutParams.height = DensityUtils.dpToPx(iconView.getContext(), height);
                } else if (iconView.getParent() instanceof FrameLayout) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
                    layoutParams.width = DensityUtils.dpToPx(iconView.getContext(), width);
                    layoutParams.height = DensityUtils.dpToPx(iconView.getContext(), height);
                }
            }
        }
        if (closeView != null) {
            // The close view's visibility follows isHasCloseButton every time, so a reused holder
            // is reset either way.
            if (operationData.isHasCloseButton()) {
                closeView.setVisibility(View.VISIBLE);
            } else {
                closeView.setVisibility(View.GONE);
            }
        }
        // Font sizes are read as dip values; zero or negative keeps the size set in the layout.
        if (operationData.getTitleFontSize() > 0 && titleView != null) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, operationData.getTitleFontSize());
        }
        if (operationData.getDescFontSize() > 0 && descView != null) {
            descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, operationData.getDescFontSize());
        }
    }
}
