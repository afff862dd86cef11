/*
 * Declares the view fields and the three bindable lists for a layout that stacks an hourly view, a
 * fifteen-day view and a suggestion view. A concrete subclass fills the fields from the inflated
 * layout and implements the three setters. Each setter stores its list and schedules a rebind. The
 * two FrameLayouts receive no bound data.
 */
package com.dorromex.weather.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dorromex.weather.net.entry.DailyWeatherData;
import com.dorromex.weather.net.entry.HoursDataListItem;
import com.dorromex.weather.net.entry.SuggestionData;
import com.dorromex.weather.widget.home.FifteenDailyView;
import com.dorromex.weather.widget.home.SuggestionView;
import com.dorromex.weather.widget.home.TwentyHoursView;

import java.util.List;

public abstract class LayoutSecondTopViewBinding extends ViewDataBinding {
    @NonNull
    public final FifteenDailyView fifteenDailyView;
    @NonNull
    public final FrameLayout frameLayoutFirst;
    @NonNull
    public final FrameLayout frameLayoutSecond;
    @NonNull
    public final LinearLayout rootLinearLayout;
    @NonNull
    public final SuggestionView suggestionView;
    @NonNull
    public final TwentyHoursView twentyHoursView;
    /**
     * The three list fields hold the latest values passed to the setters. They may be null, and
     * the binding passes them to their views unchanged.
     */
    @Bindable
    public List<DailyWeatherData> mDailyWeatherDataList;
    @Bindable
    public List<HoursDataListItem> mHoursDataList;
    @Bindable
    public List<SuggestionData> mSuggestionDataList;
    /**
     * Only stores the views. The local field count goes straight to ViewDataBinding, and the
     * subclass passes 0.
     */
    public LayoutSecondTopViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FifteenDailyView fifteenDailyView, FrameLayout frameLayoutFirst, FrameLayout frameLayoutSecond
        , LinearLayout rootLinearLayout, SuggestionView suggestionView, TwentyHoursView twentyHoursView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fifteenDailyView = fifteenDailyView;
        this.frameLayoutFirst = frameLayoutFirst;
        this.frameLayoutSecond = frameLayoutSecond;
        this.rootLinearLayout = rootLinearLayout;
        this.suggestionView = suggestionView;
        this.twentyHoursView = twentyHoursView;
    }
    /**
     * Each setter takes a nullable list. Implementations store it and mark for update only the
     * view that uses that list.
     */
    public abstract void setDailyWeatherDataList(@Nullable java.util.List<com.dorromex.weather.net.entry.DailyWeatherData> DailyWeatherDataList);
    public abstract void setHoursDataList(@Nullable java.util.List<com.dorromex.weather.net.entry.HoursDataListItem> HoursDataList);
    public abstract void setSuggestionDataList(@Nullable java.util.List<com.dorromex.weather.net.entry.SuggestionData> SuggestionDataList);
}
