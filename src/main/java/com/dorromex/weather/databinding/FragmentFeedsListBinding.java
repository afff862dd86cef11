/*
 * Abstract binding for the feeds list layout. It holds five views (a nested recycler, a header
 * pager, an ad view, a refresh layout and a vertical slide) and a bindable WeatherViewModel.
 * Subclasses implement setViewModel and the binding logic that reads this field.
 */
package com.dorromex.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorromex.weather.ui.home.WeatherViewModel;
import com.dorromex.weather.widget.HomeAdView;
import com.dorromex.weather.widget.headerViewPager.HeaderViewPager;
import com.dorromex.weather.widget.verticalSlide.NestRecyclerView;
import com.dorromex.weather.widget.verticalSlide.VerticalSlide;

public abstract class FragmentFeedsListBinding extends ViewDataBinding {
    @NonNull
    public final HeaderViewPager headerViewPager;
    @NonNull
    public final HomeAdView homeAdView;
    @NonNull
    public final NestRecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final VerticalSlide verticalSlide;
    @Bindable
    public WeatherViewModel viewModel;

    public abstract void setViewModel(@Nullable WeatherViewModel weatherViewModel);

    /**
     * The parameter order (recycler, pager, ad view, refresh, slide) differs from the field order,
     * and the subclass passes its views in exactly this order.
     */
    public FragmentFeedsListBinding(Object _bindingComponent, View _root, int _localFieldCount, NestRecyclerView recyclerView2, HeaderViewPager headerViewPager2, HomeAdView homeAdView2, SmartRefreshLayout refreshLayout2, VerticalSlide verticalSlide2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView2;
        this.headerViewPager = headerViewPager2;
        this.homeAdView = homeAdView2;
        this.refreshLayout = refreshLayout2;
        this.verticalSlide = verticalSlide2;
    }
}
