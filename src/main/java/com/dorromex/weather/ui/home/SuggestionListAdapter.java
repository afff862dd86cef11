/*
 * Renders each SuggestionData row as an icon that Glide loads from the row's icon value, next to
 * the row's description text.
 */
package com.dorromex.weather.ui.home;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorromex.weather.R;
import com.dorromex.weather.WeatherApp;
import com.dorromex.weather.net.entry.SuggestionData;

public final class SuggestionListAdapter extends BaseQuickAdapter<SuggestionData, BaseViewHolder> {
    public SuggestionListAdapter() {
        super(R.layout.simple_list_suggestion_item);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SuggestionData suggestionData) {
        // Glide is given the application context, so these loads follow the application's
        // lifecycle, not a screen's.
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.suggestion_icon_imageView);
        String icon = suggestionData.getIcon();
        // load the icon as a drawable into the image view
        Glide.with(WeatherApp.getContext()).load(icon).fitCenter().into(imageView);
        // The description goes into a text view addressed by a raw resource id.
        baseViewHolder.setText(2131296817, suggestionData.getDes());
    }
}
