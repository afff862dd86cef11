/*
 * Public view references for one operation ad card, passed through OperationAdManager to the
 * provider's loadOperation.
 */
package ad.core.operation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 运营广告卡片视图
 */
public class OperationAdViewHolder {
    
    public View root;
    public ImageView imageView;
    public TextView titleView;
    public TextView descView;
    public TextView actionView;
    public ImageView iconView;

}
