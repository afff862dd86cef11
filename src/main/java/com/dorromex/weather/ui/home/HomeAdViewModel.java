/*
 * Holds the home screen's card list in LiveData and asks AdRepository to fill it. The request runs
 * with the ViewModel's coroutine scope, which is cancelled when the ViewModel is cleared.
 */
package com.dorromex.weather.ui.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.dorromex.weather.net.entry.HomeAdItem;

import core.weather.base.data.remote.AdRepository;

import java.util.List;

public final class HomeAdViewModel extends ViewModel {

    public final AdRepository repository = new AdRepository();

    public final MutableLiveData<List<HomeAdItem>> homeAds = new MutableLiveData<>();

    public HomeAdViewModel() {
    }

    /** Loads the home cards into homeAds. */
    public void fetchHomeAds() {
        repository.fetchHomeAds(ViewModelKt.getViewModelScope(this), homeAds);
    }
}
