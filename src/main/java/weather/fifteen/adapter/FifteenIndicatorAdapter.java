/*
 * Supplies title views for a magic-indicator common navigator, one per DateItem, each showing a
 * month line and a week line. getTitleView inflates a layout, fills in both texts, and registers a
 * change listener. As the navigator selects and deselects tabs, that listener switches both texts
 * between the normal and selected looks. Clicks are forwarded with the tab position to the
 * registered ItemClickListener. The colors are read when a tab changes state, so setter calls take
 * effect on the next selection change without rebuilding the titles.
 */
package weather.fifteen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorromex.weather.R;

import baselib.utils.ResourceHelper;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class FifteenIndicatorAdapter extends CommonNavigatorAdapter {

    /**
     * Read inside onSelected on every selection, while normalColor is read inside onDeselected.
     */
    public int selectedColor = Color.BLACK;

    public int normalColor = Color.GRAY;

    public List<FifteenIndicatorAdapter.DateItem> items;

    public ItemClickListener listener;

    public FifteenIndicatorAdapter(List<FifteenIndicatorAdapter.DateItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list yields zero tabs rather than an exception.
        return items != null ? items.size() : 0;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null means the navigator draws no indicator, so selection is shown only
        // through the title styling.
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        final CommonPagerTitleView view = new CommonPagerTitleView(context);
        view.setContentView(R.layout.view_fifteen_pageindicator);

        final TextView monthView = view.findViewById(R.id.tv_month_date);
        final TextView weekView = view.findViewById(R.id.tv_week_date);
        final LinearLayout rootView = view.findViewById(R.id.root_view);

        if (items != null) {
            // The position comes from the navigator and is expected to lie within getCount. A null
            // item leaves the layout's own texts, and a null month or week string is shown as
            // empty text.
            FifteenIndicatorAdapter.DateItem item = items.get(position);
            if (item != null) {
                monthView.setText(item.getMonthDate() != null ? item.getMonthDate() : "");
                weekView.setText(item.getWeekDate() != null ? item.getWeekDate() : "");
            }
        }

        // Selected titles get the Font06 and Font05 sizes, bold type and the indicator background
        // drawable. Deselected titles return to Font07 and Font06, normal type and a transparent
        // background. Sizes are applied in pixels because getDimension already returns pixels.
        view.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onDeselected(int index, int totalCount) {
                monthView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.Font07));
                weekView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.Font06));
                monthView.setTextColor(normalColor);
                weekView.setTextColor(normalColor);
                rootView.setBackgroundColor(ResourceHelper.getColor(R.color.transparent));
                monthView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                weekView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onSelected(int index, int totalCount) {
                monthView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.Font06));
                weekView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.Font05));
                monthView.setTextColor(selectedColor);
                weekView.setTextColor(selectedColor);
                rootView.setBackgroundResource(R.drawable.shape_fifteen_pageindicator_bg);
                monthView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                weekView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            // The scroll-progress callbacks are empty, so the styling changes in one step on
            // selection instead of blending during a swipe.
            @Override
            public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });

        // The position is captured per view. The listener field is read at click time, so a
        // listener set after the titles are built still receives clicks.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });

        return view;
    }

    /**
     * Replaces the list and then calls notifyDataSetChanged(); null is allowed and yields zero tabs.
     */
    public void setItems(List<FifteenIndicatorAdapter.DateItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    public void setNormalColor(int color) {
        normalColor = color;
    }

    // No-op: text sizes come from dimension resources.
    public void setSelectedTextSize(int size) {
    }

    // No-op: text sizes come from dimension resources.
    public void setNormalTextSize(int size) {
    }

    /**
     * Receives the clicked title view and its zero-based index in items.
     */
    public static interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Holds the two strings shown by one tab; either may be null and is then displayed as empty.
     */
    public static class DateItem
    {
        public String monthDate;
        public String weekDate;

        public String getMonthDate() {
            return monthDate;
        }

        public String getWeekDate() {
            return weekDate;
        }

        public void setMonthDate(String monthDate) {
            this.monthDate = monthDate;
        }

        public void setWeekDate(String weekDate) {
            this.weekDate = weekDate;
        }
    }
}
