/*
 * Passes a tapped suggestion, together with the view it belongs to, from the adapter to
 * SuggestionView's static click handler.
 */
package app.weather.base.widget.home;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorromex.weather.net.entry.SuggestionData;
import com.dorromex.weather.widget.home.SuggestionView;

/** A tap on a life suggestion opens its detail or its page. */
public final class SuggestionItemClickListener implements OnItemClickListener {
    private final SuggestionView view;

    public SuggestionItemClickListener(SuggestionView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View itemView, int position) {
        // The cast requires the adapter's items to be SuggestionData; any other item type throws
        // ClassCastException here.
        SuggestionView.handleSuggestionClick(view, (SuggestionData) adapter.getItem(position));
    }
}
