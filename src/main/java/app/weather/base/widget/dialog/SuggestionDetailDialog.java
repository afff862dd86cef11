/*
 * Inflates the suggestion layout and exposes its title and detail views, so the caller fills them
 * in before showing the dialog.
 */
package app.weather.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dorromex.weather.R;

/** A life suggestion's title and explanation; a tap outside closes it. */
public final class SuggestionDetailDialog extends Dialog {
    public TextView titleView;
    public TextView detailView;

    public SuggestionDetailDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_suggestion_detail);
        setCanceledOnTouchOutside(true);
        // These lookups work because setContentView has already run.
        titleView = findViewById(R.id.suggestion_title);
        detailView = findViewById(R.id.suggestion_detail);
    }
}
