/*
 * Stores the title, the starting text and the listener when constructed, then builds the views in
 * onCreate. Cancel only dismisses. Confirm passes the field's current text to the listener, if
 * there is one, and then dismisses.
 */
package app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dorromex.weather.R;

/**
 * A dialog with one text field; the confirm button hands the text to the listener and closes.
 */
public class InputDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(String text);
    }

    private final String title;
    private final String text;
    private final OnConfirmListener listener;

    public InputDialog(Context context, String title, String text, OnConfirmListener listener) {
        super(context);
        this.title = title;
        this.text = text;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.dialog_input);
        ((TextView) findViewById(R.id.tv_input_title)).setText(title);
        EditText input = findViewById(R.id.et_input);
        input.setText(text);
        findViewById(R.id.bt_input_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.bt_input_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(input.getText().toString());
            }
            // This runs after the listener, and also when there is no listener, so the text is
            // read while the dialog is still open.
            dismiss();
        });
    }
}
