/*
 * Shows a monitoring-station section of the air-quality list as a vertical list of station rows.
 * The constructor creates a new AqiStationDataAdapter for each holder and passes it to
 * AqiListSectionHolder with RecyclerView.VERTICAL, so every holder has its own adapter instance.
 */
package com.dorromex.weather.module.aqi.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.weather.module.aqi.adapter.AqiStationDataAdapter;
import com.lanberia.weather.module.aqi.bean.AqiBean;

/** The air quality's monitoring stations. */
public class AqiStationDataViewHolder extends AqiListSectionHolder<AqiBean.StationData> {

    public AqiStationDataViewHolder(@NonNull View itemView) {
        super(itemView, new AqiStationDataAdapter(), RecyclerView.VERTICAL);
    }
}
