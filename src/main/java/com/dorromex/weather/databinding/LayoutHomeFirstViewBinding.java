/*
 * Abstract binding for the home screen's first page. It holds a weather icon and image, title,
 * subtitle, description, temperature, wind and humidity texts, today and tomorrow day views, three
 * ad slots and four constraint containers, plus a bindable todayDetail. The feeds list binding
 * includes this layout and pushes a WeatherDetail into it through setWeatherDetail whenever its
 * detail LiveData or view model changes.
 */
package com.dorromex.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dorromex.weather.net.entry.WeatherDetail;
import com.dorromex.weather.widget.CommDayView;
import com.dorromex.weather.widget.HomeAdView;

public abstract class LayoutHomeFirstViewBinding extends ViewDataBinding {
    @NonNull
    public final HomeAdView bottomAdView;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ConstraintLayout detailLayout;
    @NonNull
    public final TextView humidityText;
    @NonNull
    public final HomeAdView middleAdView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout secondaryLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView temperatureText;
    @NonNull
    public final TextView titleText;
    @Bindable
    public WeatherDetail todayDetail;
    @NonNull
    public final CommDayView todayView;
    @NonNull
    public final HomeAdView topAdView;
    @NonNull
    public final CommDayView tomorrowView;
    @NonNull
    public final TextView windText;
    @NonNull
    public final ImageView weatherIcon;
    @NonNull
    public final ImageView weatherImage;

    /**
     * Views are matched by position, and many share a type, so swapped arguments still compile;
     * for example, the three HomeAdViews become top, middle and bottom, and the next three
     * TextViews become title, subtitle and description, in that order.
     */
    public LayoutHomeFirstViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintLayout, ImageView imageView, TextView textView, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, HomeAdView homeAdView, HomeAdView homeAdView2, HomeAdView homeAdView3, TextView textView2, TextView textView3, TextView textView4, CommDayView commDayView, CommDayView commDayView2, TextView textView5, ImageView imageView2, TextView textView6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = constraintLayout;
        this.weatherIcon = imageView;
        this.temperatureText = textView;
        this.detailLayout = constraintLayout2;
        this.secondaryLayout = constraintLayout3;
        this.bottomLayout = constraintLayout4;
        this.topAdView = homeAdView;
        this.middleAdView = homeAdView2;
        this.bottomAdView = homeAdView3;
        this.titleText = textView2;
        this.subtitleText = textView3;
        this.descriptionText = textView4;
        this.todayView = commDayView;
        this.tomorrowView = commDayView2;
        this.windText = textView5;
        this.weatherImage = imageView2;
        this.humidityText = textView6;
    }

    /**
     * Called from the feeds list binding's executeBindings when bit 4, 16 or 128 is dirty; the
     * value can be null before the LiveData holds data.
     */
    public abstract void setWeatherDetail(@Nullable WeatherDetail weatherDetail);
}
