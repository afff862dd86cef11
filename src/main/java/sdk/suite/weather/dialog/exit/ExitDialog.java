/*
 * onCreate shows the exit layout in the app's dialog style and wires its two buttons. The listener
 * is read only at the moment the exit button is pressed, so it can be set or replaced at any time
 * before that.
 */
package sdk.suite.weather.dialog.exit;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dorromex.weather.R;

/** Asks before the home screen closes: "退出" calls the listener, "取消" only dismisses. */
public class ExitDialog extends Dialog {

    public interface OnExitListener {
        void onExit();
    }

    public OnExitListener onExitListener;

    public ExitDialog(@NonNull Activity activity) {
        super(activity, R.style.weather_dialog);
    }

    public void setOnExitListener(OnExitListener onExitListener) {
        this.onExitListener = onExitListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        findViewById(R.id.bt_exit).setOnClickListener(v -> {
            // Dismisses first and then calls the listener, so the dialog is already closed when
            // onExit runs. With a null listener, the exit button only closes the dialog.
            dismiss();
            if (onExitListener != null) {
                onExitListener.onExit();
            }
        });
        findViewById(R.id.bt_cancel).setOnClickListener(v -> dismiss());
    }
}
