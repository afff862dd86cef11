/*
 * Builds a FeedViewModel that needs only the feed repository. No Bundle is taken, so the base
 * class gets null default arguments.
 */
package com.dorromex.weather.net.repository;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import com.dorromex.weather.ui.home.FeedViewModel;

import common.weather.core.data.repository.FeedRepository;

import kotlin.jvm.internal.Intrinsics;

public final class FeedViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final FeedRepository repository;

    public FeedViewModelFactory(FeedRepository repository, SavedStateRegistryOwner owner) {
        super(owner, null);
        // repository and owner must be non-null. checkNotNullParameter throws a
        // NullPointerException naming the parameter, so the bare throw after it is never reached.
        if(repository == null) {
            Intrinsics.checkNotNullParameter(null, "repository");
            throw null;
        }

        if(owner == null) {
            Intrinsics.checkNotNullParameter(null, "owner");
            throw null;
        }

        this.repository = repository;
    }

    /**
     * key, modelClass and handle are checked for null but otherwise unused. The handle is not
     * passed on, and the result is always a FeedViewModel cast unchecked to T.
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

        return (T) new FeedViewModel(repository);
    }
}
