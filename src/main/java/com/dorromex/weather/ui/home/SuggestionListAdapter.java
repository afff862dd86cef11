package com.dorromex.weather.ui.home;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorromex.weather.R;
import com.dorromex.weather.WeatherApp;
import com.dorromex.weather.net.entry.SuggestionData;

import e.i.a.b;
import e.i.a.e_2;
import e.i.a.f;
import e.i.a.j.k.c.p;
import e.i.a.n.a;

/**
 * Rows of suggestions, each with an icon loaded from its icon string and a description text.
 */
public final class SuggestionListAdapter extends BaseQuickAdapter<SuggestionData, BaseViewHolder> {
    public SuggestionListAdapter() {
        super(R.layout.simple_list_suggestion_item, null, 2);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SuggestionData suggestionData) {
        // Icon and text are set on every bind, so a reused row never keeps a previous suggestion's
        // values.
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.suggestion_icon_imageView);
        f manager = b.b(WeatherApp.Companion.getContext());
        String icon = suggestionData.getIcon();
        // load the icon as a drawable into the image view
        e_2 request = new e_2(manager.a, manager, Drawable.class, manager.b);
        request.G = icon;
        request.J = true;
        a options = request.b(DownsampleStrategy.a, new p());
        options.y = true;
        ((e_2) options).a(imageView);
        baseViewHolder.setText(2131296817, suggestionData.getDes());
    }
}
