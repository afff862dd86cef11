/*
 * Builds the city drawer's rows from CityListItem values, and each item's type picks the layout
 * and holder. City rows read today's weather from WeatherCityCache at bind time, not from the
 * item. The public editMode flag belongs to the adapter and is read by every CityHolder during
 * bind, so toggling it rebinds the whole list. Action rows ignore edit mode and start the picker
 * activity or a location request when tapped.
 */
package com.dorromex.weather.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.weather.R;
import com.dorromex.weather.ui.citypick.CityPickerActivity;
import com.lanberia.weather.module.weather.bean.WeatherCityListBean;

import app.location.LocationManager;
import app.weather.aqi.WeatherBackground;
import home.cityitem.CityListItem;
import weather.city.cache.WeatherCityCache;

/**
 * The city drawer's list: a followed city (type 1) with today's weather, "添加城市" (type 2, opens
 * the city picker) and "定位" (type 3, asks for the location). In edit mode each city shows its
 * close button; a long press on a city asks to toggle edit mode.
 */
public class MenuCityAdapter extends BaseAdapter<CityListItem, BaseViewHolder<CityListItem>> {

    /**
     * The flag is read by CityHolder on each bind. Writing it directly, without toggleEditMode,
     * does not redraw rows that are already shown.
     */
    public boolean editMode;

    public void toggleEditMode() {
        editMode = !editMode;
        // Rebinds every row so that each city's close button shows or hides to match the new flag.
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void resetEditMode() {
        // This only flips when the flag is on, so calling it while edit mode is off costs no
        // rebind.
        if (editMode) {
            toggleEditMode();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Whatever type the item reports goes straight to onCreateViewHolder. There, 2 and 3 give
        // action rows, and any other value, 1 included, gives a city row.
        return getItem(position).getType();
    }

    @NonNull
    @Override
    public BaseViewHolder<CityListItem> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 2) {
            return new ActionHolder(inflater.inflate(R.layout.item_menu_city_add, parent, false), viewType);
        } else if (viewType == 3) {
            return new ActionHolder(inflater.inflate(R.layout.item_menu_city_locate, parent, false), viewType);
        }
        return new CityHolder(inflater.inflate(R.layout.item_menu_city, parent, false));
    }

    /**
     * This is an inner class rather than a static one, so bind can read the adapter's editMode
     * field and call onEditItem.
     */
    public class CityHolder extends BaseViewHolder<CityListItem> {
        public TextView nameText;
        public TextView weatherText;
        public ImageView weatherIcon;
        public ImageView locationIcon;
        public View closeButton;

        public CityHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_city_name);
            weatherText = itemView.findViewById(R.id.tv_city_weather);
            weatherIcon = itemView.findViewById(R.id.img_city_weather);
            locationIcon = itemView.findViewById(R.id.img_location);
            closeButton = itemView.findViewById(R.id.closeButton);
        }

        @Override
        public void bindData(CityListItem data, int position) {
            setText(nameText, data.getCity().getCityName());
            locationIcon.setVisibility(data.getCity().isLocation() ? View.VISIBLE : View.GONE);
            // The cache is keyed by the city's location value. A city whose weather has not been
            // cached yet gets null and falls into the blank branch below.
            WeatherCityListBean.WeatherCityBean weather = WeatherCityCache.getInstance().getCity(data.getCity().getLocation());
            if (weather != null) {
                // The temperatures are cast to int, which truncates toward zero. For example, a
                // low of 12.7 and a high of 20.3 with the text Cloudy give "Cloudy 12~20°", and a
                // low of -3.6 shows as -3.
                setText(weatherText, weather.getWeatherText() + " " + (int) weather.getTempLow() + "~" + (int) weather.getTempHigh() + "°");
                weatherIcon.setImageResource(WeatherBackground.getWeatherIcon(weather.getWeatherCode()));
                weatherIcon.setVisibility(View.VISIBLE);
            } else {
                // Recycled rows keep their old views, so the text and icon have to be cleared here
                // or the previous city's weather would stay on screen.
                setText(weatherText, "");
                weatherIcon.setVisibility(View.GONE);
            }
            // This goes by the adapter flag at bind time, which is why toggleEditMode has to
            // rebind every row.
            closeButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
            addClickListener(closeButton, data, position);
            itemView.setOnLongClickListener(v -> {
                onEditItem(data, position);
                // Returning true consumes the long press, so the row's ordinary click does not
                // also fire when the finger lifts.
                return true;
            });
        }
    }

    /**
     * This is a static holder, because action rows need no adapter state, only the view type they
     * were created for.
     */
    public static class ActionHolder extends BaseViewHolder<CityListItem> {
        public final int type;

        public ActionHolder(@NonNull View itemView, int type) {
            super(itemView);
            this.type = type;
        }

        @Override
        public void onItemClick(CityListItem data, int position) {
            // The base click handling runs first, and then the row's own action follows.
            super.onItemClick(data, position);
            Context context = itemView.getContext();
            if (type == 2) {
                // Type 2 opens the city picker as a new activity.
                context.startActivity(new Intent(context, CityPickerActivity.class));
            } else {
                // Every type other than 2, which here is type 3, asks for a location. The cast
                // requires the list to be hosted by a FragmentActivity.
                LocationManager.getInstance().requestLocationFromActivity((FragmentActivity) context, true);
            }
        }
    }
}
