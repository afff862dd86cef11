/*
 * Turns a list of TabItem rows into the sections of the forty-day page. Each row's type is also
 * its view type. Ad rows get their own layout and are handed to the AdSlotListener. Every other
 * row gets the shared section layout, with a title and a text built from the FortyBean in its
 * data. setItems replaces the whole list and redraws it, and indexOf lets the fragment find where
 * a section starts.
 */
package com.lanberia.weather.module.forty.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.weather.R;
import com.lanberia.weather.module.forty.bean.FortyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections of the 40-day page: 1001 the overview, 2004 an ad slot, 1002 the temperatures,
 * 1003 the rainy days.
 */
public class FortyTabAdapter extends RecyclerView.Adapter<FortyTabAdapter.SectionHolder> {

    /**
     * Called on each bind of an ad row, with the row view and the ad container inside it.
     */
    public interface AdSlotListener {
        void onAdSlot(ViewGroup parent, ViewGroup container);
    }

    /**
     * setItems swaps null for an empty list, so the count and the lookups below always get a list
     * from it.
     */
    public List<TabItem> items = new ArrayList<>();
    public AdSlotListener adSlotListener;

    public void setItems(List<TabItem> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setAdSlotListener(AdSlotListener adSlotListener) {
        this.adSlotListener = adSlotListener;
    }

    /** The position of the first section of the given type, or -1. */
    public int indexOf(int type) {
        // Linear scan from the top, so with duplicate types the earliest wins. For example, types
        // [1001, 2004, 1002] give indexOf(1002) = 2 and indexOf(1003) = -1.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == type) return i;
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public SectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 2004 gets the ad layout; 1001, 1002, 1003 and any unknown type share the
        // section layout.
        int layout = viewType == 2004 ? R.layout.item_forty_ad : R.layout.item_forty_section;
        return new SectionHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SectionHolder holder, int position) {
        TabItem item = items.get(position);
        if (item.getType() == 2004) {
            // With no listener, the ad row stays as inflated. Returning keeps ad rows out of the
            // section binding below.
            if (adSlotListener != null) {
                adSlotListener.onAdSlot((ViewGroup) holder.itemView, holder.itemView.findViewById(R.id.forty_ad_container));
            }
            return;
        }
        // Data that is not a FortyBean, or a bean with a null list, counts as no days, so the
        // section shows its title with empty text.
        List<FortyBean.FortyDay> days = item.getData() instanceof FortyBean
                ? ((FortyBean) item.getData()).getWeatherList() : null;
        if (days == null) days = new ArrayList<>();
        StringBuilder content = new StringBuilder();
        String title;
        if (item.getType() == 1001) {
            title = "未来40天";
            int rainDays = 0;
            // The start values lie outside normal temperatures, so the first day replaces both.
            // For example, days at 12~20 (rainy) and 15~26 give "1天有降水，气温12~26°". The int casts
            // truncate, so 12.7 shows as 12.
            float high = -100, low = 100;
            for (FortyBean.FortyDay day : days) {
                if (day.rain) rainDays++;
                high = Math.max(high, day.tempHigh);
                low = Math.min(low, day.tempLow);
            }
            // With no days the summary stays empty instead of printing the start values.
            if (!days.isEmpty()) {
                content.append(rainDays).append("天有降水，气温").append((int) low).append("~").append((int) high).append("°");
            }
        } else if (item.getType() == 1002) {
            title = "温度趋势";
            for (FortyBean.FortyDay day : days) {
                content.append(day.date).append(' ').append(day.week).append("  ").append(day.weatherText)
                        .append("  ").append((int) day.tempLow).append("~").append((int) day.tempHigh).append("°\n");
            }
        } else {
            // Every type other than 1001 and 1002, 1003 included, lists only the rainy days.
            title = "降水趋势";
            for (FortyBean.FortyDay day : days) {
                if (day.rain) {
                    content.append(day.date).append(' ').append(day.week).append("  ").append(day.weatherText).append('\n');
                }
            }
        }
        holder.titleText.setText(title);
        // trim drops the newline after the last day.
        holder.contentText.setText(content.toString().trim());
    }

    public static class SectionHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView contentText;

        public SectionHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_section_title);
            contentText = itemView.findViewById(R.id.tv_section_content);
        }
    }

    public static class TabItem {
        public int type;
        public Object data;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }
    }
}
