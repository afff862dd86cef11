/*
 * Builds an AirQualityViewModel from the air-quality repository and the lat, lng and location
 * strings held in the Bundle given at construction. The same Bundle is handed to the base class as
 * default arguments. create reads the three values from the stored field, not from the
 * SavedStateHandle it receives.
 */
package com.dorromex.weather.net.repository;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import com.dorromex.weather.ui.airquality.AirQualityViewModel;

import common.weather.core.data.repository.AirQualityRepository;

import kotlin.jvm.internal.Intrinsics;

public final class AirQualityViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final AirQualityRepository repository;
    public final Bundle args;

    public AirQualityViewModelFactory(AirQualityRepository repository, SavedStateRegistryOwner owner, Bundle args) {
        super(owner, args);
        // repository and owner must be non-null, while args may be null. checkNotNullParameter
        // throws a NullPointerException naming the parameter, so the bare throw after it is never
        // reached.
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
     * modelClass is only checked for null. The result is always an AirQualityViewModel cast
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

        // Each value is null when args is null or the key is absent.
        lat = args == null ? null : args.getString("lat");
        lng = args == null ? null : args.getString("lng");
        location = args == null ? null : args.getString("location");

        return (T) new AirQualityViewModel(repository, lat, lng, location);
    }
}
