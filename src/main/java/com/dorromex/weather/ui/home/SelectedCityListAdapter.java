package com.dorromex.weather.ui.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorromex.weather.R;
import com.dorromex.weather.db.AttentionCity;
import com.dorromex.weather.net.entry.LocationWeather;

import core.weather.base.icon.WeatherIcons;

import java.util.List;

/**
 * Lists followed cities with a weather summary. Only non-located entries can show the selection
 * flag.
 */
public final class SelectedCityListAdapter extends BaseQuickAdapter<AttentionCity, BaseViewHolder> {

    // shows the selection flag on cities that are not the located one
    public boolean showSelectedFlag;

    public SelectedCityListAdapter() {
        super(R.layout.small_list_city_item, null, 2);
        int[] viewIds = {R.id.selected_flag_image};
        for (int viewId : viewIds) {
            n.add(viewId);
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AttentionCity attentionCity) {
        Integer codeDay;
        CharSequence name = attentionCity.getName();
        String locationDistinct = attentionCity.getLocationDistinct();
        Integer isLocation = attentionCity.isLocation();
        // A located city with an empty name or located district sets neither text, so a reused row
        // keeps its old values.
        if (isLocation == null || isLocation.intValue() != 1) {
            baseViewHolder.setGone(R.id.city_district_text, true);
            baseViewHolder.setText(R.id.city_name_text, attentionCity.getName());
        } else if (name != null && name.length() != 0 && locationDistinct != null && locationDistinct.length() != 0) {
            List parts = j.q.g.a(name, new String[]{locationDistinct}, false, 0, 6);
            // With fewer than two parts, the row falls back to showing only the located district
            // as the name.
            if (parts.size() >= 2) {
                baseViewHolder.setText(R.id.city_name_text, (CharSequence) parts.get(1));
                baseViewHolder.setGone(R.id.city_district_text, false);
                baseViewHolder.setText(R.id.city_district_text, locationDistinct);
            } else {
                baseViewHolder.setGone(R.id.city_district_text, true);
                baseViewHolder.setText(R.id.city_name_text, locationDistinct);
            }
        }
        Integer isLocation2 = attentionCity.isLocation();
        if (isLocation2 == null || isLocation2.intValue() != 1) {
            ImageView imageView = (ImageView) baseViewHolder.getView(R.id.selected_flag_image);
            // tint white
            imageView.getDrawable().setTint(-1);
            baseViewHolder.setGone(R.id.selected_flag_image, !this.showSelectedFlag);
        } else {
            baseViewHolder.setGone(R.id.selected_flag_image, true);
        }
        WeatherIcons icons = WeatherIcons.INSTANCE;
        LocationWeather weather = attentionCity.getWeather();
        // Missing weather or a missing day code falls back to icon code 0.
        if (weather == null || (codeDay = weather.getCode_day()) == null) {
            codeDay = 0;
        }
        baseViewHolder.setImageResource(R.id.weather_image, icons.getIconRes(codeDay));
        LocationWeather weather2 = attentionCity.getWeather();
        String high;
        if (weather2 == null || (high = weather2.getHigh()) == null) {
            high = "0";
        }
        LocationWeather weather3 = attentionCity.getWeather();
        String low = weather3 != null ? weather3.getLow() : null;
        if (low == null) {
            low = "0";
        }
        // Reads "low~high°", and a missing value prints as 0. For example, low "3" with high null
        // gives "3~0°".
        baseViewHolder.setText(R.id.weather_temperature_text, low + "~" + high + "°");
    }
}
