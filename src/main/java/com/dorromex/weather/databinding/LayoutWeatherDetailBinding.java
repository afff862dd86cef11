/*
 * Declares the views of a detail panel that shows humidity, pressure, feels-like, UV, visibility
 * and wind. Each appears as a row with a label and a value text. The panel has one bindable Now
 * whose fields supply the values. A concrete subclass finds each view in the inflated layout and
 * implements setNow.
 */
package com.dorromex.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dorromex.weather.net.entry.Now;

public abstract class LayoutWeatherDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLinearLayout;
    @NonNull
    public final RelativeLayout humidityRow;
    @NonNull
    public final RelativeLayout pressureRow;
    @NonNull
    public final RelativeLayout feelsLikeRow;
    @NonNull
    public final RelativeLayout uvRow;
    @NonNull
    public final RelativeLayout visibilityRow;
    @NonNull
    public final RelativeLayout windRow;
    /**
     * The label fields are assigned from the layout but receive no bound data; only the value
     * texts change with Now.
     */
    @NonNull
    public final TextView humidityLabel;
    @NonNull
    public final TextView humidityText;
    @NonNull
    public final TextView pressureLabel;
    @NonNull
    public final TextView pressureText;
    @NonNull
    public final TextView feelsLikeLabel;
    @NonNull
    public final TextView feelsLikeText;
    @NonNull
    public final TextView uvLabel;
    @NonNull
    public final TextView uvText;
    @NonNull
    public final TextView visibilityLabel;
    @NonNull
    public final TextView visibilityText;
    @NonNull
    public final TextView windLabel;
    @NonNull
    public final TextView windText;
    /**
     * Holds the last Now given to setNow; null is allowed.
     */
    @Bindable
    public Now mNow;
    /**
     * Only assigns the views, in the order the subclass passes them.
     */
    public LayoutWeatherDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLinearLayout, RelativeLayout humidityRow, RelativeLayout pressureRow
        , RelativeLayout feelsLikeRow, RelativeLayout uvRow, RelativeLayout visibilityRow
        , RelativeLayout windRow, TextView humidityLabel, TextView humidityText, TextView pressureLabel
        , TextView pressureText, TextView feelsLikeLabel, TextView feelsLikeText, TextView uvLabel
        , TextView uvText, TextView visibilityLabel, TextView visibilityText, TextView windLabel
        , TextView windText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLinearLayout = rootLinearLayout;
        this.humidityRow = humidityRow;
        this.pressureRow = pressureRow;
        this.feelsLikeRow = feelsLikeRow;
        this.uvRow = uvRow;
        this.visibilityRow = visibilityRow;
        this.windRow = windRow;
        this.humidityLabel = humidityLabel;
        this.humidityText = humidityText;
        this.pressureLabel = pressureLabel;
        this.pressureText = pressureText;
        this.feelsLikeLabel = feelsLikeLabel;
        this.feelsLikeText = feelsLikeText;
        this.uvLabel = uvLabel;
        this.uvText = uvText;
        this.visibilityLabel = visibilityLabel;
        this.visibilityText = visibilityText;
        this.windLabel = windLabel;
        this.windText = windText;
    }
    public abstract void setNow(@Nullable com.dorromex.weather.net.entry.Now Now);
}
