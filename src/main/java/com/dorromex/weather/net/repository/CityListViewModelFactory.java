/*
 * Builds a CityViewModel from a city repository, a weather repository, the SavedStateHandle
 * supplied by the base factory, and the province and city strings read from the Bundle given at
 * construction. That Bundle is also passed to the base class as default arguments, while create
 * reads the two strings straight from the stored field.
 */
package com.dorromex.weather.net.repository;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import com.dorromex.weather.db.CityViewModel;

import common.weather.core.city.repository.CityRepository;
import common.weather.core.data.repository.WeatherRepository;

import kotlin.jvm.internal.Intrinsics;

public final class CityListViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final CityRepository cityRepository;
    public final WeatherRepository weatherRepository;
    public final Bundle args;

    public CityListViewModelFactory(CityRepository repository, WeatherRepository weatherRepository, SavedStateRegistryOwner owner, Bundle args) {
        super(owner, args);
        // Only repository and owner are checked. weatherRepository and args are stored as given
        // and may be null.
        if(repository == null) {
            Intrinsics.checkNotNullParameter(null, "repository");
            throw null;
        }
        if(owner == null) {
            Intrinsics.checkNotNullParameter(null, "owner");
            throw null;
        }
        this.cityRepository = repository;
        this.weatherRepository = weatherRepository;
        this.args = args;
    }

    /**
     * The result is always a CityViewModel cast unchecked to T, whatever modelClass names. Unlike
     * the other factories here that take arguments, this one forwards the handle to the view
     * model.
     */
    @Override
    public <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        String province, city;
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

        // A null args Bundle or a missing key leaves province or city null, and the view model
        // receives them that way.
        province = args == null ? null : args.getString("province");
        city = args == null ? null : args.getString("city");


        return (T) new CityViewModel(cityRepository, weatherRepository, handle, province, city);
    }
}
