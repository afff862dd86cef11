/*
 * Adapts the hourly AQI list into fixed-width cells of a horizontal list, each showing the hour,
 * the AQI value and an AQI label whose background AqiUtils picks from that value.
 * onCreateViewHolder sizes each cell, and the holder caches its three text views in its
 * constructor. bindData applies the per-type styling before filling the texts.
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

import base.AppContextHolder;
import app.common.util.DensityUtils;
import lib.core.weather.aqi.AqiUtils;

/**
 * 空气质量。逐小时 列表 adapter
 */
public class AqiHourAdapter extends BaseAdapter<AqiBean.AqiHour, AqiHourAdapter.AqiHourItemViewHolder> {

    @NonNull
    @Override
    public AqiHourItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_aqi_hour, parent, false);
        // Same sizing as the 15-day cells: the screen width less 20dp, split five ways. For
        // example, (1080 - 60) / 5 = 204 px per cell on a screen where 20dp is 60 px.
        float width = DensityUtils.getScreenWidth(AppContextHolder.getContext()) - DensityUtils.dpToPx(AppContextHolder.getContext(), 20);
        // 设置约五个
        view.getLayoutParams().width = Math.round(width / 5);
        return new AqiHourItemViewHolder(view);
    }

    public static class AqiHourItemViewHolder extends BaseViewHolder<AqiBean.AqiHour> {

        // 时间
        public TextView timeText;
        // aqi
        public TextView aqiText;
        // aqi_desc
        public TextView aqiDescText;

        public AqiHourItemViewHolder(@NonNull View itemView) {
            super(itemView);

            timeText = itemView.findViewById(R.id.item_aqi_hour_time_text);
            aqiText = itemView.findViewById(R.id.item_aqi_hour_aqi_text);
            aqiDescText = itemView.findViewById(R.id.item_aqi_hour_aqi_desc_text);
        }

        @Override
        public void bindData(AqiBean.AqiHour model, int position) {
            // A null item skips binding entirely, leaving a recycled cell with its previous
            // content.
            if (model != null){

                final int type = model.getType();
                // Type 2 rows are shown at half alpha. Type 1 rows get the day background, and all
                // other rows the card background.
                if (type == 2){
                    // Alpha is reset in every branch because recycled cells would otherwise keep a
                    // previous hour's half transparency.
                    itemView.setAlpha(0.5f);
                    itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.weather_card_bg));
                }else if (type == 1){
                    itemView.setAlpha(1.0f);
                    itemView.setBackgroundResource(R.drawable.shape_aqi_day_bg);
                }else {
                    itemView.setAlpha(1.0f);
                    itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.weather_card_bg));
                }

                setText(timeText, model.getDateHour());
                // The float AQI is truncated for display, so 87.9 shows as 87. The label
                // background below still uses the unrounded value.
                setText(aqiText, String.valueOf((int) model.getAqi()));
                setText(aqiDescText, model.getAqiText());
                aqiDescText.setBackground(AqiUtils.getAqiBackground(model.getAqi()));
            }
        }
    }
}
