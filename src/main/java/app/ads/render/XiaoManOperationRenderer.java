/*
 * Renders a XiaoMan operation ad from the XiaoManAdConfig inside the operation data. In one mode
 * it shows the config's own title and image and reports exposure at once with empty material ids.
 * Otherwise it loads material for the place id through MaterialTm, then fills the icon, title and
 * action text and reports exposure with the material's ids. A root click sends an XMSdk click
 * using whatever material is held, opens the /ad/xiaoManAdPage route with the place id, and
 * notifies the click listener. The icon is resized from the config's dp size. With no config,
 * nothing is rendered or wired.
 */
package app.ads.render;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bx.xmsdk.XMSdk;
import com.bx.xmsdk.bean.MaterialBean;
import com.bx.xmsdk.util.MaterialTm;
import com.jalladex.adshell.http.AdBean;

import ad.core.operation.OperationAdViewHolder;
import app.common.image.ImageLoader;
import base.log.Logger;
import app.common.util.DensityUtils;
import app.user.UserManager;

/*
 * <p>Description: 小满运营位广告 </p>
 */
public class XiaoManOperationRenderer extends OperationRenderer {
    /**
     * Written by the asynchronous material callback and read by the click handler; it stays null
     * until a load succeeds.
     */
    public MaterialBean material;

    @Override
    public void render(final AdBean.OperationData operationData, OperationAdViewHolder viewHolder) {
        final AdBean.XiaoManAdConfig xiaoManAdConfig = operationData.getXiaoManAdConfig();
        TextView titleView = viewHolder.titleView;
        final ImageView iconView = viewHolder.iconView;
        TextView actionView = viewHolder.actionView;
        View rootView = viewHolder.root;
        if (xiaoManAdConfig != null) {
            final String placeId = xiaoManAdConfig.getPlaceId();
            // In this mode no material is loaded, so material stays null and clicks send empty
            // material ids.
            if (xiaoManAdConfig.isUserOperationSource()) {
                if (titleView != null) {
                    titleView.setText(xiaoManAdConfig.getTitle());
                }
                ImageLoader.load(iconView, xiaoManAdConfig.getImgUrl());
                XMSdk.exposure(UserManager.getInstance().getUuid(), placeId, "", "");
            } else {
                // Without a place id no material is requested, and the views keep their current
                // content.
                if (placeId != null) {
                    new MaterialTm().loadMaterialData(UserManager.getInstance().getUuid(), placeId, new MaterialTm.Callback() {
                        @Override
                        public void onSuccess(MaterialBean data) {
                            // Assigned before the null check, so a success with null data clears
                            // any earlier material.
                            material = data;
                            if (data != null) {
                                ImageLoader.load(iconView, data.getMaterialPath());
                                if (titleView != null) {
                                    titleView.setText(data.getTitle());
                                }
                                if (actionView != null) {
                                    actionView.setText(data.getButtonTitle());
                                }
                                // Exposure is only reported once material data arrives, and it
                                // carries that material's ids.
                                XMSdk.exposure(UserManager.getInstance().getUuid(), placeId, data.getPlaceMaterialId(), data.getMaterialId());
                            }

                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            // A failed load is only logged; the views and material are left
                            // unchanged.
                            Logger.d("xiaoman", "msg" + code + " == " + msg);
                        }
                    });
                }
            }

            if (rootView != null) {
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty strings stand in for both ids when material has not loaded, for
                        // example when the view is clicked before the callback returns.
                        String materialTitleIndex = material != null ? material.getPlaceMaterialId() : "";
                        String adIndexMaterialId = material != null ? material.getMaterialId() : "";
                        XMSdk.click(UserManager.getInstance().getUuid(), placeId, materialTitleIndex, adIndexMaterialId);
                        ARouter.getInstance().build("/ad/xiaoManAdPage")
                                .withString("xiao_man_place_id", placeId)
                                .navigation();
                        // The listener is notified after the XMSdk click report and the
                        // navigation.
                        notifyClick();
                    }
                });
            }
            // 宽高设置
            if (iconView != null) {
                int width = xiaoManAdConfig.getWidth();
                int height = xiaoManAdConfig.getHeight();
                // Both sizes must be non-zero; the icon is then resized only when its parent is a
                // LinearLayout, RelativeLayout or FrameLayout.
                if (width != 0 && height != 0) {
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
        }
    }
}
