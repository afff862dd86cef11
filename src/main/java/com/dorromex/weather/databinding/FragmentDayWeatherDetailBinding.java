/*
 * Declares the day-detail page's binding: twenty views, each held in a final non-null field, and
 * one bindable field for the day's weather data. The constructor receives the views in a fixed
 * order and stores each unchanged, so a concrete subclass must pass them in exactly that order.
 * Swapping two neighbouring parameters of the same type would still compile but bind the wrong
 * view. setWeatherData is left to that subclass, which decides how the data reaches the views.
 */
package com.dorromex.weather.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dorromex.weather.net.entry.DailyWeatherData;
import com.dorromex.weather.widget.SunRiseSetView;
import com.dorromex.weather.widget.home.TwentyHoursView;

/** Base for the day-detail page: the day's weather, sun times, hours and a banner slot. */
public abstract class FragmentDayWeatherDetailBinding extends ViewDataBinding {
    /**
     * The fields form groups: four row containers with their four labels and four value texts, the
     * info container, the icon with the summary texts, and the custom sun and hours views.
     */
    @NonNull public final ImageView weatherIcon;
    @NonNull public final LinearLayout airQualityLayout;
    @NonNull public final LinearLayout humidityLayout;
    @NonNull public final LinearLayout rainfallLayout;
    @NonNull public final LinearLayout windLayout;
    @NonNull public final SunRiseSetView sunRiseSetView;
    @NonNull public final LinearLayout infoLayout;
    @NonNull public final TextView airQualityLabel;
    @NonNull public final TextView humidityLabel;
    @NonNull public final TextView rainfallLabel;
    @NonNull public final TextView windLabel;
    @NonNull public final TextView degreeAreaText;
    @NonNull public final TextView weatherText;
    @NonNull public final TextView rainfallText;
    @NonNull public final TextView humidityText;
    @NonNull public final TextView windText;
    @NonNull public final TextView airQualityText;
    @NonNull public final TwentyHoursView twentyHoursView;
    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull public final View detailContainer;
    @NonNull public final FrameLayout weatherDayBanner;
    /**
     * Null until assigned; getWeatherData returns whatever was last stored, through setWeatherData
     * or directly, because the field is public.
     */
    @Bindable
    public DailyWeatherData weatherData;

    protected FragmentDayWeatherDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView weatherIcon, LinearLayout airQualityLayout, LinearLayout humidityLayout, LinearLayout rainfallLayout,
            LinearLayout windLayout, SunRiseSetView sunRiseSetView, LinearLayout infoLayout, TextView airQualityLabel,
            TextView humidityLabel, TextView rainfallLabel, TextView windLabel, TextView degreeAreaText,
            TextView weatherText, TextView rainfallText, TextView humidityText, TextView windText,
            TextView airQualityText, TwentyHoursView twentyHoursView, View detailContainer, FrameLayout weatherDayBanner) {
        // The local field count passed on tells the base class how many observables the subclass
        // watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.weatherIcon = weatherIcon;
        this.airQualityLayout = airQualityLayout;
        this.humidityLayout = humidityLayout;
        this.rainfallLayout = rainfallLayout;
        this.windLayout = windLayout;
        this.sunRiseSetView = sunRiseSetView;
        this.infoLayout = infoLayout;
        this.airQualityLabel = airQualityLabel;
        this.humidityLabel = humidityLabel;
        this.rainfallLabel = rainfallLabel;
        this.windLabel = windLabel;
        this.degreeAreaText = degreeAreaText;
        this.weatherText = weatherText;
        this.rainfallText = rainfallText;
        this.humidityText = humidityText;
        this.windText = windText;
        this.airQualityText = airQualityText;
        this.twentyHoursView = twentyHoursView;
        this.detailContainer = detailContainer;
        this.weatherDayBanner = weatherDayBanner;
    }

    @Nullable
    public DailyWeatherData getWeatherData() {
        return weatherData;
    }

    /**
     * Abstract so the concrete binding can record the change and request a rebind, as the
     * air-quality binding's setter does.
     */
    public abstract void setWeatherData(@Nullable DailyWeatherData weatherData);
}
