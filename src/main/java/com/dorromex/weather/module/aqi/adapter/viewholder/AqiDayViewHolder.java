package com.dorromex.weather.module.aqi.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.weather.module.aqi.adapter.AqiFifteenDayAdapter;
import com.lanberia.weather.module.aqi.bean.AqiBean;

/** The air quality's fifteen days. */
public class AqiDayViewHolder extends AqiListSectionHolder<AqiBean.AqiDay> {

    public AqiDayViewHolder(@NonNull View itemView) {
        super(itemView, new AqiFifteenDayAdapter(), RecyclerView.HORIZONTAL);
    }
}
