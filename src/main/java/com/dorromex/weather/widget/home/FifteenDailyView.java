/*
 * Card for a daily forecast: a title, a divider, a RecyclerView bound to WeatherAdapter and a
 * closing divider, stacked vertically. setData replaces the adapter's list. Item clicks go to a
 * DailyItemClickListener built with this view, and itemClickAction holds the callback set from
 * outside. In edit mode nothing is built, so the adapter stays null.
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
import com.dorromex.weather.net.entry.DailyWeatherData;
import com.dorromex.weather.ui.weather.WeatherAdapter;

import app.shared.common.view.base.ext.ViewUtils;
import lib.base.common.utils.DimenUtil;
import app.weather.base.widget.home.DailyItemClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class FifteenDailyView extends LinearLayout {
    public WeatherAdapter dailyWeatherAdapter;

    /**
     * Callback that takes an Integer; it is stored here for the click listener side to use.
     */
    public Function1<? super Integer, Unit> itemClickAction;

    public final Function1<Integer, Unit> getItemClickAction() {
        return (Function1<Integer, Unit>) this.itemClickAction;
    }

    public final void setItemClickAction(Function1<? super Integer, Unit> itemClickAction) {
        this.itemClickAction = itemClickAction;
    }

    public FifteenDailyView(Context context,
                            AttributeSet attr,
                            int def) {
        super(context, attr, def);

        this.setOrientation(LinearLayout.VERTICAL);
        // In the layout editor no children are built and dailyWeatherAdapter stays null, so
        // setData would throw there.
        if (!this.isInEditMode()) {

            AppCompatTextView titleTV = new AppCompatTextView(this.getContext());
            titleTV.setText("15日天气");
            titleTV.setGravity(16);
            titleTV.setTextColor(ViewUtils.color(this, R.color.white));
            titleTV.setTextSize(18.0F);
            titleTV.setPadding(DimenUtil.dp2px(23), 0, 0, 0);
            this.addView(titleTV, new LayoutParams(-1, DimenUtil.dp2px(45)));
            this.addDivider();

            RecyclerView recyclerView = new RecyclerView(this.getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), 0, false));
            dailyWeatherAdapter = new WeatherAdapter();
            // The listener is given this view rather than the callback, so it can use whatever
            // itemClickAction holds at click time.
            dailyWeatherAdapter.setOnItemClickListener(new DailyItemClickListener(this));
            recyclerView.setAdapter(dailyWeatherAdapter);
            this.addView(recyclerView);

            addDivider();
            this.setBackgroundColor(ViewUtils.color(this, 2131100007));
        }

    }

    public FifteenDailyView(Context context, AttributeSet attrSet, int defStyle,
                            int defStyleInt, DefaultConstructorMarker defaultsMarker) {
        // Applies defaults by bit mask: bit 2 replaces attrSet with null, and bit 4 replaces
        // defStyle with 0. For example, mask 6 from the one-argument constructor defaults both.
        this(context, (defStyleInt & 2) != 0 ? null : attrSet, (defStyleInt & 4) != 0 ? 0 : defStyle);
    }

    public FifteenDailyView(Context context, AttributeSet attrSet) {
        // Mask 4 keeps the given attributes and defaults only the style to 0.
        this(context, attrSet, 0, 4, null);
    }

    public FifteenDailyView(Context paramContext) {
        this(paramContext, null, 0, 6, null);
    }

    /**
     * Adds a line one pixel tall across the width, inset 8dp at the start and end, after the
     * current last child.
     */
    public final void addDivider() {
        View divider = new View(this.getContext());
        divider.setBackgroundColor(Color.parseColor("#33FFFFFF"));
        LayoutParams params = new LayoutParams(-1, 1);
        params.setMarginStart(DimenUtil.dp2px(8));
        params.setMarginEnd(DimenUtil.dp2px(8));
        this.addView(divider, params);
    }

    public final void setData(List<DailyWeatherData> dataList) {
        // Replaces the whole list shown; it needs the adapter built by the constructor outside
        // edit mode.
        dailyWeatherAdapter.setList(dataList);
    }
}
