/*
 * Full-screen dialog that shows one operation ad image, from the OperationData given to the
 * constructor, with a close button. The image is bound through OperationAdManager. Both the close
 * button and a click on the ad dismiss the dialog.
 */
package ad.overlay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.jalladex.adshell.http.AdBean;
import com.dorromex.ad.R;

import ad.core.operation.AdClickListener;
import ad.core.operation.OperationAdManager;
import ad.core.operation.OperationAdViewHolder;

public class TableAdDialog extends Dialog {

    public RelativeLayout rootView;
    public ImageView tableImage;
    public ImageView closeButton;

    public AdBean.OperationData operation;

    public TableAdDialog(@NonNull Context context, AdBean.OperationData operation) {
        super(context, R.style.full_screen_dialog);
        this.operation = operation;
    }

    /**
     * 设置弹窗尺寸
     */
    public final void setFullScreenLayout() {
        // Sets the window to MATCH_PARENT in both directions. onCreate calls this after
        // setContentView.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_view_custom_table);
        setFullScreenLayout();

        // These ids must exist in ad_view_custom_table, or the listener calls below get null
        // views.
        tableImage = findViewById(R.id.img_table_ad);
        closeButton = findViewById(R.id.img_close);
        rootView = findViewById(R.id.root_view);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 空实现，消费点击事件
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Both root and iconView point at the one image view, so the manager binds the ad only to
        // that image.
        OperationAdViewHolder holder = new OperationAdViewHolder();
        holder.root = tableImage;
        holder.iconView = tableImage;

        OperationAdManager.getInstance().requestOperationAdWithClick(operation, holder, new AdClickListener() {
            @Override
            public void onAdClick() {
                // Closes the dialog once the manager reports a click on the ad.
                dismiss();
            }
        });

    }
}
