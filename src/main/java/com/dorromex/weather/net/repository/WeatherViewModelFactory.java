/*
 * Builds a WeatherViewModel from the weather repository and the lat, lng and location strings of
 * the Bundle given at construction. That Bundle is also handed to the base class as default
 * arguments, while create reads the strings from the stored field.
 */
package com.dorromex.weather.net.repository;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import com.dorromex.weather.ui.home.WeatherViewModel;

import common.weather.core.data.repository.WeatherRepository;

import kotlin.jvm.internal.Intrinsics;

public final class WeatherViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final WeatherRepository repository;
    public final Bundle args;

    public WeatherViewModelFactory(WeatherRepository repository, SavedStateRegistryOwner owner, Bundle args) {
        super(owner, args);
        // repository and owner must be non-null, while args may be null. checkNotNullParameter
        // throws a NullPointerException naming the parameter first.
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
     * The SavedStateHandle is checked but not used. The result is always a WeatherViewModel cast
     * unchecked to T.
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

        // Each string is null when args is null or its key is missing.
        lat = args == null ? null : args.getString("lat");
        lng = args == null ? null : args.getString("lng");
        location = args == null ? null : args.getString("location");

        return (T) new WeatherViewModel(repository, lat, lng, location);
    }
}
