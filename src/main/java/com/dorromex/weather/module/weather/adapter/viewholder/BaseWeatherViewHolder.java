package com.dorromex.weather.module.weather.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorromex.baselib.recycler.BaseViewHolder;
import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;

/** A section row of a weather list; ad rows hand their container to the listener. */
public abstract class BaseWeatherViewHolder extends BaseViewHolder<BaseWeatherModel> {

    public interface Listener {
        void onAdContainer(ViewGroup container, int position);
    }

    public Listener listener;

    public BaseWeatherViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
