/*
 * Supplies tab titles to a MagicIndicator CommonNavigator, building one title view per string,
 * each with its own indicator view. Selection callbacks from the navigator switch each title
 * between selected and normal size and colour and show or hide its indicator, and clicks are
 * forwarded with the tab's position to an optional listener. No shared pager indicator is
 * supplied, so the per-title indicator view is the only selection mark.
 */
package app.weather.tab;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.dorromex.weather.R;


import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class TabAdapter extends CommonNavigatorAdapter {
    /**
     * Sizes are in pixels; 0 means fall back to the Font03/Font04 dimension resources.
     */
    public int selectedTextSize;
    /**
     * ARGB colours: selected defaults to opaque black, normal to opaque grey 0xFF888888.
     */
    public int selectedColor = 0xFF000000;

    public int normalTextSize;
    public int normalColor = 0xFF888888;

    public List<String> titles;

    public ValueAnimator animator;

    public OnTabClickListener onTabClickListener;

    public interface OnTabClickListener {
        void onTabClick(View itemView, int position);
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public TabAdapter(List<String> titles) {
        this.titles = titles;

        this.animator = ValueAnimator.ofFloat(0, 1);
        this.animator.setRepeatCount(0);
        this.animator.setInterpolator(new LinearInterpolator());
    }

    @Override
    public int getCount() {
        // A null title list reports zero tabs, so the navigator builds no title views.
        return titles != null ? titles.size() : 0;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        final CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.view_pageindicator);
        final TextView titleText = titleView.findViewById(R.id.tv_tab);
        final View indicatorView = titleView.findViewById(R.id.view_indicator);

        // The index comes from the navigator and must be below getCount.
        titleText.setText(titles != null ? titles.get(index) : "");

        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onDeselected(int index, int totalCount) {
                // Zero means no size was configured; getDimension already returns pixels, so both
                // branches use COMPLEX_UNIT_PX consistently.
                if (normalTextSize != 0) {
                    titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
                } else {
                    titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.Font04));
                }

                indicatorView.setVisibility(View.GONE);
                titleText.setTextColor(normalColor);
            }

            // Left empty, so the look switches at once on selection instead of blending during a
            // swipe.
            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            }

            @Override
            public void onSelected(int index, int totalCount) {
                if (selectedTextSize != 0) {
                    titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                } else {
                    titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.Font03));
                }

                indicatorView.setVisibility(View.VISIBLE);
                titleText.setTextColor(selectedColor);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }

        });

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so it may be set after the views are built;
                // index is the position this view was created for.
                if (onTabClickListener != null) {
                    onTabClickListener.onTabClick(view, index);
                }
            }
        });

        return titleView;
    }

}
