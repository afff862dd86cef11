package com.dorromex.weather.module.aqi.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.weather.module.aqi.adapter.AqiCityRankAdapter;
import com.lanberia.weather.module.aqi.bean.CityRankBean;

/** The air quality's city ranking. */
public class AqiCityRankViewHolder extends AqiListSectionHolder<CityRankBean.CityRankItem> {

    public AqiCityRankViewHolder(@NonNull View itemView) {
        super(itemView, new AqiCityRankAdapter(), RecyclerView.VERTICAL);
    }
}
