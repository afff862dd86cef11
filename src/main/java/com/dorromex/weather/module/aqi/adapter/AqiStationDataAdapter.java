/*
 * Shows the readings of nearby monitoring stations as list rows, each with the station name, its
 * distance, an AQI label and the AQI value. The holder caches its four text views in its
 * constructor. bindData fills them from one StationData item and colours the label through
 * AqiUtils from the item's AQI.
 */
package com.dorromex.weather.module.aqi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.weather.R;
import com.lanberia.weather.module.aqi.bean.AqiBean;

import lib.core.weather.aqi.AqiUtils;

/**
 * 空气质量。监测站点数据 列表 adapter
 */
public class AqiStationDataAdapter extends BaseAdapter<AqiBean.StationData, AqiStationDataAdapter.StationDataViewHolder> {

    @NonNull
    @Override
    public StationDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_aqi_station_data, parent, false);
        return new StationDataViewHolder(view);
    }

    /**
     * Declared as an inner class rather than a static one, so each holder keeps a reference to the
     * adapter that created it.
     */
    public class StationDataViewHolder extends BaseViewHolder<AqiBean.StationData>{

        // 站点名字
        public TextView stationText;
        // 距离
        public TextView distanceText;
        // 描述
        public TextView aqiDescText;
        // aqi_text
        public TextView aqiText;

        public StationDataViewHolder(@NonNull View itemView) {
            super(itemView);

            stationText = itemView.findViewById(R.id.item_aqi_station_data_station_text);
            distanceText = itemView.findViewById(R.id.item_aqi_station_data_distance_text);
            aqiDescText = itemView.findViewById(R.id.item_aqi_station_data_aqi_desc_text);
            aqiText = itemView.findViewById(R.id.item_aqi_station_data_value_text);
        }

        @Override
        public void bindData(AqiBean.StationData model, int position) {
            // A null item returns before any view is touched, so a recycled row keeps its previous
            // content.
            if (model == null){
                return;
            }

            setText(stationText, model.getStation());
            // The unit is appended straight to the number with no space or formatting, so a
            // distance of 3.5 shows as "3.5km".
            setText(distanceText, model.getDistance() + "km");
            setText(aqiDescText, model.getAqiText());
            aqiDescText.setBackground(AqiUtils.getAqiBackground(model.getAqi()));
            setText(aqiText, String.valueOf(model.getAqi()));
        }
    }
}
