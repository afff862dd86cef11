package com.dorromex.weather.module.aqi.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.weather.module.aqi.adapter.AqiHourAdapter;
import com.lanberia.weather.module.aqi.bean.AqiBean;

/** The air quality's hours to come. */
public class AqiHourViewHolder extends AqiListSectionHolder<AqiBean.AqiHour> {

    public AqiHourViewHolder(@NonNull View itemView) {
        super(itemView, new AqiHourAdapter(), RecyclerView.HORIZONTAL);
    }
}
