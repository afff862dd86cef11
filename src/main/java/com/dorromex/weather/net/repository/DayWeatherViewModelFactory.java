/*
 * Builds a DayWeatherViewModel from the weather repository and the lat, lng, location and pos
 * values of the Bundle given at construction. The Bundle also goes to the base class as default
 * arguments, but create reads it directly from the field rather than through the SavedStateHandle.
 */
package com.dorromex.weather.net.repository;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import com.dorromex.weather.ui.weatherdetail.DayWeatherViewModel;

import common.weather.core.data.repository.WeatherRepository;

import kotlin.jvm.internal.Intrinsics;

public final class DayWeatherViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final WeatherRepository repository;
    public final Bundle args;

    public DayWeatherViewModelFactory(WeatherRepository repository, SavedStateRegistryOwner owner, Bundle args) {
        super(owner, args);
        // repository and owner must be non-null. checkNotNullParameter throws a
        // NullPointerException naming the parameter before the bare throw is reached, and args may
        // be null.
        if(repository == null) {
            Intrinsics.checkNotNullParameter(null, "repository");
            throw null;
        }

        if(owner == null) {
            Intrinsics.checkNotNullParameter(null, "owner");
            throw null;
        }

        this.repository = repository;
        this.args = args;
    }

    /**
     * key, modelClass and handle are only null-checked. The result is always a DayWeatherViewModel
     * cast unchecked to T.
     */
    @Override
    public <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        if(key == null) {
            Intrinsics.checkNotNullParameter(null, "key");
            throw null;
        }
        if(modelClass == null) {
            Intrinsics.checkNotNullParameter(null, "modelClass");
            throw null;
        }
        if(handle == null) {
            Intrinsics.checkNotNullParameter(null, "handle");
            throw null;
        }
        String lat, lng, location;
        int pos;

        lat = args == null ? null : args.getString("lat");
        lng = args == null ? null : args.getString("lng");
        location = args == null ? null : args.getString("location");
        // pos falls back to 0 both when args is null and when the key is missing. For example, a
        // Bundle holding only lat, lng and location gives pos 0, while absent strings become null.
        pos = args == null ? 0 : args.getInt("pos", 0);

        return (T) new DayWeatherViewModel(repository, lat, lng, location, pos);
    }
}
