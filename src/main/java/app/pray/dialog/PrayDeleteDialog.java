/*
 * Shows a confirmation dialog before a god is removed. onCreate inflates the layout, fills the
 * text through showHintText and wires the two buttons. The delete button calls the listener given
 * to setListener, if there is one, and cancel only dismisses. godName comes from the constructor
 * and is read while the text is built.
 */
package app.pray.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorromex.weather.R;

import baselib.utils.ResourceHelper;

public class PrayDeleteDialog extends Dialog {

    public TextView contentView;
    public TextView cancelView;
    public TextView deleteView;
    public OnDeleteListener listener;
    public String godName;

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public PrayDeleteDialog(@NonNull Context context, String godName) {
        super(context);
        this.godName = godName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pray_dialog_del_god);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        contentView = findViewById(R.id.tv_content);
        cancelView = findViewById(R.id.tv_cancel);
        deleteView = findViewById(R.id.tv_del_god);
        // This must run after the findViewById calls, because showHintText writes into contentView
        // and would hit a null view any earlier.
        showHintText();
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback, so the listener always runs with
                // the dialog already closed, even when no listener is set.
                dismiss();
                if (listener != null) {
                    listener.onDelete();
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Colours the clearing warning red. indexOf finds the phrase inside the joined text, and end
     * is start plus its length, so the span follows the phrase however long godName is. A null
     * godName is joined as the text "null".
     */
    public final void showHintText() {
        String s1 = "您将恭送";
        String s2 = godName + "回天，此神明下供奉的信香和许下的心愿将清空。后续您仍可在请神页继续恭请此神明";
        String contentText = s1 + s2;
        int start = contentText.indexOf("供奉的信香和许下的心愿将清空");
        int end = start + "供奉的信香和许下的心愿将清空".length();

        Spannable span = new SpannableString(contentText);
        span.setSpan(new ForegroundColorSpan(ResourceHelper.getColor(R.color.wnl_app_red)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        contentView.setText(span);
    }

    public interface OnDeleteListener {
        void onDelete();
    }
}
