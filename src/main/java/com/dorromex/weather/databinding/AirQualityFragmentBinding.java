/*
 * Declares the air-quality page's binding: three views found by id, each held in a final non-null
 * field, and a nullable view model. A concrete subclass supplies the views through the constructor
 * and implements setViewModel. Callers read the views straight from the public fields.
 */
package com.dorromex.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.weather.ui.airquality.AirQualityViewModel;
import com.dorromex.weather.widget.AirQualityView;

/** Base for the air-quality page: the gauge, the pollutant grid and the day columns. */
public abstract class AirQualityFragmentBinding extends ViewDataBinding {
    @NonNull
    public final AirQualityView airQualityView;
    @NonNull
    public final RecyclerView airQualityDesList;
    @NonNull
    public final RecyclerView airQualityColumnList;
    /**
     * Null until setViewModel runs; getViewModel then returns the last value set, which may itself
     * be null.
     */
    @Bindable
    protected AirQualityViewModel mViewModel;

    protected AirQualityFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AirQualityView airQualityView, RecyclerView airQualityDesList, RecyclerView airQualityColumnList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.airQualityView = airQualityView;
        this.airQualityDesList = airQualityDesList;
        this.airQualityColumnList = airQualityColumnList;
    }

    @Nullable
    public AirQualityViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract so the subclass can mark the change and request a rebind when the model is
     * replaced.
     */
    public abstract void setViewModel(@Nullable AirQualityViewModel viewModel);
}
