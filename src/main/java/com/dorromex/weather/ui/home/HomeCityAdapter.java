/*
 * Binds the shared fragment pager adapter to CityTab pages for the home screen.
 */
package com.dorromex.weather.ui.home;

import androidx.fragment.app.FragmentManager;

import core.weather.base.ui.tab.CityTab;

public final class HomeCityAdapter extends NotifyFragmentPagerAdapter<CityTab> {
    public HomeCityAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
