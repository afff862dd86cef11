package com.dorromex.weather.module.aqi.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.weather.R;
import com.dorromex.weather.module.weather.adapter.viewholder.BaseWeatherViewHolder;
import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;

import java.util.List;

/** A section that lists its model's items with one of the air-quality adapters. */
public abstract class AqiListSectionHolder<T> extends BaseWeatherViewHolder {

    public RecyclerView list;
    public BaseAdapter<T, ?> adapter;

    public AqiListSectionHolder(@NonNull View itemView, BaseAdapter<T, ?> adapter, int orientation) {
        super(itemView);
        this.adapter = adapter;
        list = itemView.findViewById(R.id.aqi_section_list);
        list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), orientation, false));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindData(BaseWeatherModel model, int position) {
        if (model != null && model.getData() instanceof List) {
            adapter.setData((List<T>) model.getData());
        }
    }
}
