/*
 * Shows a confirm/cancel prompt over a blurred copy of the launching activity's screen, with text
 * and callbacks supplied through a Builder. The builder only stores values; create copies them
 * into a new dialog, and onCreate, which runs when the dialog is first shown, applies them to the
 * inflated views. Text set after that point is stored but no longer reaches the views. Tapping the
 * blur layer dismisses without calling either listener.
 */
package app.weather.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorromex.weather.R;
import com.lanberia.weather.weight.BlurringView;

public class RewardVideoDialog extends Dialog {

    public interface CancelListener {
        void onCancel();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public BlurringView blurView;
    public View decorView;

    public TextView contentView;
    public Button confirmButton;
    public Button cancelButton;
    public LinearLayout rootLayout;

    public String title;
    public String confirmText;
    public String cancelText;
    public ConfirmListener confirmListener;
    public CancelListener cancelListener;

    /**
     * Collects settings until create is called; the same builder can create several dialogs, each
     * getting the values held at that moment.
     */
    public static class Builder {
        public String title;
        public String confirmText;
        public String cancelText;
        public ConfirmListener confirmListener;
        public CancelListener cancelListener;

        public RewardVideoDialog create(Activity activity) {
            // A null activity yields null instead of a dialog, so callers must check the result
            // before showing it.
            if (activity == null) {
                return null;
            }
            RewardVideoDialog rewardVideoDialog = new RewardVideoDialog(activity);
            rewardVideoDialog.setDialogTitle(title);
            rewardVideoDialog.setConfirmAction(confirmText, confirmListener);
            rewardVideoDialog.setCancelAction(cancelText, cancelListener);
            return rewardVideoDialog;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setConfirmAction(String confirmText, ConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelAction(String cancelText, CancelListener cancelListener) {
            this.cancelListener = cancelListener;
            this.cancelText = cancelText;
            return this;
        }
    }

    public RewardVideoDialog(@NonNull Activity context) {
        super(context, R.style.weather_dialog);
        initDecorView(context);
    }

    /**
     * Leaves decorView null when the activity or its window is missing, and the blur layer then
     * gets null as its source.
     */
    public final void initDecorView(Activity context) {
        if (context == null || context.getWindow() == null) {
            return;
        }

        decorView = context.getWindow().getDecorView();
    }

    public final void initBlurView() {
        blurView = findViewById(R.id.blurring_view);
        blurView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        blurView.setBlurredView(decorView, -1);
    }

    public final void setFullScreen() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Writing the modified attributes back is what applies the match-parent size to the
        // window.
        getWindow().setAttributes(params);
    }

    /**
     * Only stores the values; they take effect when onCreate builds the views.
     */
    public void setCancelAction(String cancelText, CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        this.cancelText = cancelText;
    }

    public void setConfirmAction(String confirmText, ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        this.confirmText = confirmText;
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reward_video);
        // The layout must be set first, since initBlurView and the lookups below find their views
        // inside dialog_reward_video.
        setFullScreen();
        initBlurView();
        rootLayout = findViewById(R.id.root_dialog);
        contentView = findViewById(R.id.tv_content);
        confirmButton = findViewById(R.id.bt_confirm);
        cancelButton = findViewById(R.id.bt_cancel);
        // TextUtils.isEmpty covers both null and "", so an unset or empty string keeps the text
        // defined in the layout.
        if (!TextUtils.isEmpty(title)) {
            contentView.setText(title);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        // Setting any listener makes the root clickable, so taps on the dialog body are consumed
        // here rather than reaching a view beneath it.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // do not allow to click
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before the callback, so the dialog is already closing when the
                // listener runs; a null listener just closes it.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }
}
