/*
 * Shows a dialog that can't be cancelled, with the app name as its title and the agreement text as
 * its body, and reports the user's choice through AgreementCallback. The constructor stores both
 * texts and turns off back-press and outside-touch cancelling. onCreate inflates the layout and
 * wires the two buttons, and each button dismisses the dialog before calling the callback, if one
 * is set.
 */
package baselib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.dorromex.weather.R;

/**
 * The privacy-agreement dialog of the first launch: the agreement text, agree and refuse. It can't
 * be dismissed any other way.
 */
public class AgreementDialog extends Dialog {

    public interface AgreementCallback {
        void onRefuse();

        void onAgree();
    }

    private final String content;
    private final String appName;
    /**
     * Optional and mutable, so set it before the dialog is shown. A button pressed while it is
     * null only dismisses the dialog, and the choice is lost.
     */
    private AgreementCallback callback;

    public AgreementDialog(Activity activity, String content, String appName) {
        super(activity);
        this.content = content;
        this.appName = appName;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setCallback(AgreementCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        ((TextView) findViewById(R.id.agreement_title)).setText(appName);
        ((TextView) findViewById(R.id.agreement_content)).setText(content);
        findViewById(R.id.agreement_agree).setOnClickListener(v -> {
            // Dismissal comes first, so the dialog is already closing when onAgree starts whatever
            // follows.
            dismiss();
            if (callback != null) {
                callback.onAgree();
            }
        });
        findViewById(R.id.agreement_refuse).setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onRefuse();
            }
        });
    }
}
