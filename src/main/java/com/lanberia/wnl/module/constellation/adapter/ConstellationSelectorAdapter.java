/*
 * Binds each selector row to a zodiac key: the alternate icon, the name from ZodiacManager and the
 * selected state.
 */
package com.lanberia.wnl.module.constellation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.weather.R;

import app.zodiac.ZodiacIcons;
import app.zodiac.ZodiacManager;
import app.zodiac.ZodiacSign;

/**
 * 星座选择：每项为星座编号"1"~"12"，当前保存的星座显示为选中
 */
public class ConstellationSelectorAdapter extends BaseAdapter<String, ConstellationSelectorAdapter.ConstellationViewHolder> {

    @NonNull
    @Override
    public ConstellationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attach set to false because RecyclerView adds it to the parent
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_constellation_selector, parent, false);
        return new ConstellationViewHolder(view);
    }

    public static class ConstellationViewHolder extends BaseViewHolder<String> {

        public ImageView iconView;
        public TextView nameView;

        public ConstellationViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img_constellation);
            nameView = itemView.findViewById(R.id.tv_constellation_name);
        }

        @Override
        public void bindData(String key, int position) {
            iconView.setImageResource(ZodiacIcons.getZodiacIconAlt(key));
            ZodiacSign sign = ZodiacManager.getInstance().getZodiac(key);
            // A key that ZodiacManager does not know shows the raw key as its name.
            nameView.setText(sign != null ? sign.getName() : key);
            // The highlight compares against the saved tag at bind time, so after a new tag is
            // saved the rows must be bound again for the highlight to move.
            itemView.setSelected(key.equals(ZodiacManager.getInstance().getSavedTag()));
        }
    }
}
