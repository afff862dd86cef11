/*
 * Card for hourly temperatures: a title, a thin divider and a RecyclerView bound to
 * TemperatureAdapter, stacked vertically. setData shows the card and hands over the list when it
 * has items, and hides the card when the list is null or empty. In edit mode no children are
 * built, so temperatureAdapter stays null there.
 */
package com.dorromex.weather.widget.home;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.weather.R;
import com.dorromex.weather.net.entry.HoursDataListItem;
import com.dorromex.weather.ui.weather.TemperatureAdapter;

import app.shared.common.view.base.ext.ViewUtils;
import lib.base.common.utils.DimenUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class TwentyHoursView extends LinearLayout {

    public TwentyHoursView(Context context,
                           AttributeSet attr,
                           int def) {
        super(context, attr, def);

        this.setOrientation(LinearLayout.VERTICAL);
        // Outside edit mode only; in the layout editor the card is empty and the adapter is never
        // created.
        if (!this.isInEditMode()) {
            AppCompatTextView titleView = new AppCompatTextView(this.getContext());
            titleView.setText("24小时天气");
            titleView.setGravity(16);
            titleView.setTextColor(ViewUtils.color(this, R.color.white));
            titleView.setTextSize(18.0F);
            titleView.setPadding(DimenUtil.dp2px(23), 0, 0, 0);
            this.addView(titleView, new LayoutParams(-1, DimenUtil.dp2px(45)));

            View divider = new View(this.getContext());
            divider.setBackgroundColor(Color.parseColor("#33FFFFFF"));
            // The divider is one pixel tall, unlike the dp-based divider in SuggestionView.
            LayoutParams params = new LayoutParams(-1, 1);
            params.setMarginStart(DimenUtil.dp2px(8));
            params.setMarginEnd(DimenUtil.dp2px(8));
            this.addView(divider, params);

            RecyclerView recyclerView = new RecyclerView(this.getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), 0, false));
            temperatureAdapter = new TemperatureAdapter();
            recyclerView.setAdapter(temperatureAdapter);
            this.addView(recyclerView);
            this.setBackgroundColor(ViewUtils.color(this, 2131100007));
        }

    }

    public TwentyHoursView(Context context, AttributeSet attrSet,
                           int defStyle, int defStyleInt, DefaultConstructorMarker defaultsMarker) {
        // Bit 2 replaces attrSet with null and bit 4 replaces defStyle with 0; for example, mask 6
        // defaults both.
        this(context, (defStyleInt & 2) != 0 ? null : attrSet, (defStyleInt & 4) != 0 ? 0 : defStyle);
    }

    public TwentyHoursView(Context context, AttributeSet attrSet) {
        this(context, attrSet, 0, 4, null);
    }

    public TwentyHoursView(Context context) {
        this(context, null, 0, 6, null);
    }

    /**
     * Assigned in the three-argument constructor; stays null when that constructor runs in edit
     * mode.
     */
    public TemperatureAdapter temperatureAdapter;

    public final void setData(List<HoursDataListItem> list) {
        // Hiding leaves the adapter's old list in place. For example, after 24 items and then an
        // empty list, the card is gone and those 24 rows stay in the adapter until the next
        // non-empty list replaces them.
        if (list != null && !list.isEmpty()) {
            this.setVisibility(VISIBLE);
            temperatureAdapter.setList(list);
        } else {
            this.setVisibility(GONE);
        }
    }
}
