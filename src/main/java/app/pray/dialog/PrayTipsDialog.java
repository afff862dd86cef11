/*
 * Shows a one-button dialog whose text is the message passed to the constructor. onCreate inflates
 * the layout over a transparent window background, binds the views, fills the text through
 * updateContent and makes the cancel view dismiss the dialog.
 */
package app.pray.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorromex.weather.R;

public class PrayTipsDialog extends Dialog {

    public String message;
    public TextView contentView;
    public TextView cancelView;

    public PrayTipsDialog(@NonNull Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pray_dialog_god_tips);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        contentView = findViewById(R.id.tv_content);
        cancelView = findViewById(R.id.tv_cancel);

        updateContent();

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Depends on contentView having been bound in onCreate. A later change to message only appears
     * once this is called again.
     */
    public final void updateContent() {
        contentView.setText(message);
    }
}
