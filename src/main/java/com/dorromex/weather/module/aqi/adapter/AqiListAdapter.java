/*
 * Drives the whole air-quality screen as one RecyclerView whose rows are different cards: header,
 * suggestion, hourly strip, 15-day strip, ad, station data and city ranking. getItemViewType asks
 * each BaseWeatherModel for its item type, and onCreateViewHolder maps that code (1001 to 1007) to
 * a layout and a holder class. The listener kept here is handed only to the ad holder, so it has
 * to be set before the ad row is created.
 */
package com.dorromex.weather.module.aqi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.weather.R;
import com.dorromex.weather.module.aqi.adapter.viewholder.AqiCityRankViewHolder;
import com.dorromex.weather.module.aqi.adapter.viewholder.AqiDayViewHolder;
import com.dorromex.weather.module.aqi.adapter.viewholder.AqiHeaderViewHolder;
import com.dorromex.weather.module.aqi.adapter.viewholder.AqiHourViewHolder;
import com.dorromex.weather.module.aqi.adapter.viewholder.AqiStationDataViewHolder;
import com.dorromex.weather.module.aqi.adapter.viewholder.AqiSuggestViewHolder;
import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;
import com.dorromex.weather.module.weather.adapter.viewholder.AdViewHolder;
import com.dorromex.weather.module.weather.adapter.viewholder.BaseWeatherViewHolder;

import java.util.List;

/**
 * 空气质量。列表 adapter
 */
public class AqiListAdapter extends BaseAdapter<BaseWeatherModel, BaseWeatherViewHolder> {

    /**
     * Read when an ad holder is created, not when it binds. Holders created before setListener
     * keep the earlier value.
     */
    public BaseWeatherViewHolder.Listener listener;

    @NonNull
    @Override
    public BaseWeatherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseWeatherViewHolder viewHolder = null;
        // The codes here must match the values the models return from getItemType. Adding a card
        // type means adding a branch with the same code.
        if (viewType == 1001){
            // 头部
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_aqi_header_layout, parent, false);
            viewHolder = new AqiHeaderViewHolder(view);
        }else if (viewType == 1002){
            // 头部 建议
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_aqi_suggest_layout, parent, false);
            viewHolder = new AqiSuggestViewHolder(view);
        }else if (viewType == 1003){
            // 逐小时
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_aqi_hour_layout, parent, false);
            viewHolder = new AqiHourViewHolder(view);
        }else if (viewType == 1004){
            // 未来15天
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_aqi_day_layout, parent, false);
            viewHolder = new AqiDayViewHolder(view);
        }else if (viewType == 1005){
            // 广告
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_ad_layout, parent, false);
            viewHolder = new AdViewHolder(view);
            // Only the ad card gets the listener; the other holders are created without one.
            viewHolder.setListener(listener);
        }else if (viewType == 1006){
            // 监测站数据
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_aqi_station_data_layout, parent, false);
            viewHolder = new AqiStationDataViewHolder(view);
        }else if (viewType == 1007){
            // 今日主要城市排名
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_aqi_city_rank_layout, parent, false);
            viewHolder = new AqiCityRankViewHolder(view);
        }

        return viewHolder;
    }

    public void setListener(BaseWeatherViewHolder.Listener listener){
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // dataList is inherited from BaseAdapter and holds the models this adapter shows.
        List<BaseWeatherModel> list = this.dataList;
        if (list != null){
            BaseWeatherModel model = list.get(position);
            if (model != null){
                return model.getItemType();
            }
        }

        // A missing list or a null model falls back to 1001, so that position is laid out as a
        // header card.
        return 1001;
    }
}
