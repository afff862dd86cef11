package com.dorromex.weather.module.aqi.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorromex.weather.R;
import com.dorromex.weather.module.weather.adapter.viewholder.BaseWeatherViewHolder;
import com.lanberia.weather.module.aqi.bean.AqiBean;
import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;

import lib.core.weather.aqi.AqiUtils;

/** The AQI now and its level. */
public class AqiHeaderViewHolder extends BaseWeatherViewHolder {

    public TextView valueText;
    public TextView levelText;

    public AqiHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        valueText = itemView.findViewById(R.id.aqi_header_value);
        levelText = itemView.findViewById(R.id.aqi_header_text);
    }

    @Override
    public void bindData(BaseWeatherModel model, int position) {
        if (model == null || !(model.getData() instanceof AqiBean)) return;
        AqiBean bean = (AqiBean) model.getData();
        setText(valueText, String.valueOf((int) bean.getAqi()));
        setText(levelText, bean.getAqiText());
        levelText.setBackground(AqiUtils.getAqiBackground(bean.getAqi()));
    }
}
