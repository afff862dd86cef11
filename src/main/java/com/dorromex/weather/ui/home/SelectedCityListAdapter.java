/*
 * Lists followed cities, each with its name, a weather icon and a low~high temperature. It also
 * keeps an edit mode in which a flag image shows on every city that is not the located one.
 * Setting the selection listener sends both row taps and taps on that flag image to it.
 * setEditMode stores the flag and notifies the edit-mode listener. It does not redraw rows, so
 * rows show the new mode only once they are bound again.
 */
package com.dorromex.weather.ui.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorromex.weather.R;
import com.dorromex.weather.db.AttentionCity;
import com.dorromex.weather.net.entry.LocationWeather;

import app.base.core.weather.WeatherUtils;

import java.util.List;

import kotlin.text.StringsKt;

public final class SelectedCityListAdapter extends BaseQuickAdapter<AttentionCity, BaseViewHolder> {

    // shows the selection flag on cities that are not the located one
    public boolean showSelectedFlag;

    public SelectedCityListAdapter() {
        super(R.layout.small_list_city_item);
        // Registers the flag image as a child click target, without which the child click listener
        // would get no taps on it.
        addChildClickViewIds(R.id.selected_flag_image);
    }

    private SelectedChangeListener onSelectedChangeListener;
    private EditModeChangeListener onEditModeChangeListener;

    public SelectedChangeListener getOnSelectedChangeListener() {
        return onSelectedChangeListener;
    }

    /** Taps on a row and on its flag go to this listener. */
    public void setOnSelectedChangeListener(SelectedChangeListener listener) {
        onSelectedChangeListener = listener;
        // The listener is passed as both the item click and the item child click listener, so it
        // must serve as both types.
        setOnItemClickListener(listener);
        setOnItemChildClickListener(listener);
    }

    public EditModeChangeListener getOnEditModeChangeListener() {
        return onEditModeChangeListener;
    }

    public void setOnEditModeChangeListener(EditModeChangeListener listener) {
        onEditModeChangeListener = listener;
    }

    /** In edit mode the unfollow flags show. */
    public boolean getEditMode() {
        return showSelectedFlag;
    }

    public void setEditMode(boolean editMode) {
        showSelectedFlag = editMode;
        if (onEditModeChangeListener != null) {
            onEditModeChangeListener.onEditModeChanged(editMode);
        }
    }

    public List<AttentionCity> getAll() {
        return getData();
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AttentionCity attentionCity) {
        Integer codeDay;
        CharSequence name = attentionCity.getName();
        String locationDistinct = attentionCity.getLocationDistinct();
        Integer isLocation = attentionCity.isLocation();
        // Cities that are not located show their full name and hide the district line.
        if (isLocation == null || isLocation.intValue() != 1) {
            baseViewHolder.setGone(R.id.city_district_text, true);
            baseViewHolder.setText(R.id.city_name_text, attentionCity.getName());
        } else if (name != null && name.length() != 0 && locationDistinct != null && locationDistinct.length() != 0) {
            // Splits the name on the located district text. For example, name AB with district A
            // gives an empty part and B, so B shows as the name and A on the district line. If the
            // district does not occur in the name, only one part comes back and just the district
            // is shown.
            List parts = StringsKt.split(name, new String[]{locationDistinct}, false, 0);
            if (parts.size() >= 2) {
                baseViewHolder.setText(R.id.city_name_text, (CharSequence) parts.get(1));
                baseViewHolder.setGone(R.id.city_district_text, false);
                baseViewHolder.setText(R.id.city_district_text, locationDistinct);
            } else {
                baseViewHolder.setGone(R.id.city_district_text, true);
                baseViewHolder.setText(R.id.city_name_text, locationDistinct);
            }
        } else {
            // A located city with an empty name or located district shows only its name, with the
            // district hidden.
            baseViewHolder.setGone(R.id.city_district_text, true);
            baseViewHolder.setText(R.id.city_name_text, name);
        }
        Integer isLocation2 = attentionCity.isLocation();
        if (isLocation2 == null || isLocation2.intValue() != 1) {
            ImageView imageView = (ImageView) baseViewHolder.getView(R.id.selected_flag_image);
            // tint white
            imageView.getDrawable().setTint(-1);
            // The flag follows showSelectedFlag only for cities that are not located; the located
            // city never shows it.
            baseViewHolder.setGone(R.id.selected_flag_image, !this.showSelectedFlag);
        } else {
            baseViewHolder.setGone(R.id.selected_flag_image, true);
        }
        WeatherUtils icons = WeatherUtils.INSTANCE;
        LocationWeather weather = attentionCity.getWeather();
        // Missing weather or a missing day code falls back to code 0 for the icon.
        if (weather == null || (codeDay = weather.getCode_day()) == null) {
            codeDay = 0;
        }
        baseViewHolder.setImageResource(R.id.weather_image, icons.getIconResId(codeDay));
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
        // A missing low or high becomes 0, so a row with low 5 and no high reads 5~0°.
        baseViewHolder.setText(R.id.weather_temperature_text, low + "~" + high + "°");
    }
}
