package app.ads.render;

import com.jalladex.adshell.http.AdBean;

import ad.core.operation.AdClickListener;
import ad.core.operation.OperationAdViewHolder;

/*
 * <p>Description: 运营位广告渲染</p>
 */
public abstract class OperationRenderer {
    /**
     * Set by bind and read by notifyClick.
     */
    public AdClickListener clickListener;

    /**
     * 绑定数据并渲染
     *
     * @param operationData  OperationData
     * @param viewHolder     OperationAdViewHolder
     * @param clickListener  AdClickListener
     */
    public void bind(AdBean.OperationData operationData, OperationAdViewHolder viewHolder,
                     AdClickListener clickListener) {
        // The listener is stored before render runs, so click handlers set up during render can
        // reach it.
        this.clickListener = clickListener;
        render(operationData, viewHolder);
    }

    /**
     * 渲染view
     *
     * @param operationData OperationData
     * @param viewHolder    OperationAdViewHolder
     */
    public abstract void render(AdBean.OperationData operationData, OperationAdViewHolder viewHolder);

    /**
     * 点击回调
     */
    public void notifyClick() {
        // Without a listener, a click is simply not forwarded.
        if (clickListener != null) {
            clickListener.onAdClick();
        }
    }
}
