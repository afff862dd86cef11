/*
 * Binds air-quality city ranking items into rows of a RecyclerView list. Each holder looks up its
 * rank, city, province and AQI views once in its constructor, so bindData only has to fill them.
 * bindData alternates the row background by position and colours the AQI label through AqiUtils
 * from the same AQI value it displays as text.
 */
package com.dorromex.weather.module.aqi.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.weather.R;
import com.lanberia.weather.module.aqi.bean.CityRankBean;

import baselib.utils.ResourceHelper;
import lib.core.weather.aqi.AqiUtils;

/**
 * 空气质量城市排名 的 适配器
 *
 */
public class AqiCityRankAdapter extends BaseAdapter<CityRankBean.CityRankItem, AqiCityRankAdapter.CityRankViewHolder> {

    @NonNull
    @Override
    public CityRankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params without adding it to the parent; RecyclerView adds the row itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_aqi_city_rank, parent, false);
        return new CityRankViewHolder(view);
    }

    public static class CityRankViewHolder extends BaseViewHolder<CityRankBean.CityRankItem> {

        // 容器
        public RelativeLayout container;
        // 排名
        public TextView rankText;
        // 城市名
        public TextView cityText;
        // 省份
        public TextView provinceText;
        // aqi 指数
        public TextView aqiText;

        public CityRankViewHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.layout_container);
            rankText = itemView.findViewById(R.id.item_aqi_city_rank_ranking_text);
            cityText = itemView.findViewById(R.id.item_aqi_city_rank_city_text);
            provinceText = itemView.findViewById(R.id.item_aqi_city_rank_province_text);
            aqiText = itemView.findViewById(R.id.item_aqi_hour_aqi_text);
        }

        @Override
        public void bindData(CityRankBean.CityRankItem model, int position) {
            // A null item returns before touching any view, so a recycled row keeps whatever it
            // showed last.
            if (model == null){
                return;
            }

            // 单数背景色 ： 白色
            // 双数背景色 ： f8f8f8
            if (position % 2 == 1){
                // position is zero-based, so the first row (0) gets #F8F8F8, the second (1) white,
                // and so on alternately. Both branches set a colour because holders are reused at
                // other positions.
                container.setBackgroundColor(ResourceHelper.getColor(com.just.agentweb.R.color.white));
            }else {
                container.setBackgroundColor(Color.parseColor("#F8F8F8"));
            }

            setText(rankText, String.valueOf(model.getRanking()));
            setText(cityText, model.getCity());
            setText(provinceText, model.getProvince());

            setText(aqiText, String.valueOf(model.getAqi()));
            // The background is picked from the same AQI value that is shown as text, so the label
            // colour follows the number.
            aqiText.setBackground(AqiUtils.getAqiBackground(model.getAqi()));
        }
    }
}
