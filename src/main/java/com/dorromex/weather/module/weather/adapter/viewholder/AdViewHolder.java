package com.dorromex.weather.module.weather.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorromex.weather.R;
import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;

/** An ad row: its container goes to the listener, which loads the ad into it. */
public class AdViewHolder extends BaseWeatherViewHolder {

    public ViewGroup adContainer;

    public AdViewHolder(@NonNull View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.item_ad_container);
    }

    @Override
    public void bindData(BaseWeatherModel model, int position) {
        if (listener != null) {
            listener.onAdContainer(adContainer, position);
        }
    }
}
