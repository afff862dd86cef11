/*
 * Shows fifteen days of weather for one city as a date indicator bound to a ViewPager of
 * DayWeatherDetailFragment pages. loadFifteen picks the city stored in CityCache, falling back to
 * the current city, and requests its forecast. On success it records the city and rebuilds both
 * the date tabs and the pages through showFifteenWeather. It runs when the view is created and
 * whenever the tab is shown again, and it does nothing if that city's days are already on screen.
 */
package com.lanberia.weather.module.fifteen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorromex.weather.R;
import com.dorromex.weather.ui.weatherdetail.DayWeatherDetailFragment;
import com.lanberia.weather.module.fifteen.bean.FifteenWeatherBean;

import app.network.ApiServiceFactory;
import app.weather.main.module.city.data.CityManager;
import app.weather.main.module.city.data.model.CityInfo;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import sdk.feature.weather.module.cache.store.CityCache;
import weather.fifteen.adapter.FifteenIndicatorAdapter;
import weather.fifteen.contract.FifteenView;

import java.util.ArrayList;
import java.util.List;

/**
 * The 15-day tab: a date tab per day over that day's detail page, for the city the weather page
 * asked for (CityCache), else the current city.
 */
public class FifteenTabFragment extends Fragment implements FifteenView {

    /**
     * Set only once a forecast arrives, so it names the city whose days are shown, not one that is
     * still loading.
     */
    public CityInfo cityInfo;
    public TextView cityText;
    public View loadingView;
    public ViewPager viewPager;
    public FifteenIndicatorAdapter indicatorAdapter;
    /**
     * Backs the page count; it stays empty until the first forecast, so until then the pager shows
     * no pages.
     */
    public List<FifteenWeatherBean.FifteenWeather> weatherList = new ArrayList<>();

    public static FifteenTabFragment newInstance() {
        return new FifteenTabFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fifteen_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cityText = view.findViewById(R.id.tv_city_name);
        loadingView = view.findViewById(R.id.loading_view);
        viewPager = view.findViewById(R.id.fifteen_pager);
        MagicIndicator indicator = view.findViewById(R.id.fifteen_indicator);

        indicatorAdapter = new FifteenIndicatorAdapter(new ArrayList<>());
        // Tapping a date tab moves the pager, and ViewPagerHelper below moves the tab when the
        // pager is swiped.
        indicatorAdapter.setListener((v, position) -> viewPager.setCurrentItem(position));
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(indicatorAdapter);
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);

        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible day page; the other pages
        // stay started.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                DayWeatherDetailFragment fragment = new DayWeatherDetailFragment();
                Bundle args = new Bundle();
                // Pages read cityInfo, which is always set before any page exists, because the
                // count stays zero until a forecast is stored along with its city.
                args.putString("lat", cityInfo.getLat());
                args.putString("lng", cityInfo.getLng());
                args.putString("location", cityInfo.getLocation());
                // The position tells the detail page which day to show.
                args.putInt("position", position);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return weatherList.size();
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes notifyDataSetChanged drop and recreate every page, so a new
                // city's days never reuse the old city's pages.
                return PagerAdapter.POSITION_NONE;
            }
        });
        loadFifteen();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadFifteen();
        }
    }

    /** Loads the asked-for city's fifteen days, unless that city is already shown. */
    public final void loadFifteen() {
        // A city id in CityCache that matches no known city gives null, and the current city is
        // used instead.
        CityInfo city = CityManager.getInstance().getCity(CityCache.getInstance().getCityId());
        if (city == null) {
            city = CityManager.getInstance().getCurrentCity();
        }
        // Returns early only when the same city is already shown with data; a city that has never
        // loaded successfully always triggers a request.
        if (city == null || (cityInfo != null && TextUtils.equals(cityInfo.getId(), city.getId()) && !weatherList.isEmpty())) {
            return;
        }
        // An effectively final copy for the lambda, because city was reassigned above.
        final CityInfo requested = city;
        cityText.setText(requested.getCityName());
        showLoading();
        ApiServiceFactory.getInstance().getWeatherApi()
                .getFifteenWeather(requested.getRequestParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideLoading();
                    // An empty or partial response, or a view that is already destroyed, leaves
                    // the previous city and its days in place.
                    if (response == null || response.data == null || response.data.getWeatherList() == null || getView() == null) {
                        return;
                    }
                    cityInfo = requested;
                    List<FifteenIndicatorAdapter.DateItem> dates = new ArrayList<>();
                    // One date tab per day, in the order the server sends, so tab i and page i
                    // describe the same day.
                    for (FifteenWeatherBean.FifteenWeather day : response.data.getWeatherList()) {
                        FifteenIndicatorAdapter.DateItem item = new FifteenIndicatorAdapter.DateItem();
                        item.setMonthDate(day.getDate());
                        item.setWeekDate(day.getWeek());
                        dates.add(item);
                    }
                    showFifteenWeather(response.data.getWeatherList(), dates);
                }, throwable -> hideLoading());
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFifteenWeather(List<FifteenWeatherBean.FifteenWeather> weatherList, List<FifteenIndicatorAdapter.DateItem> monthTitles) {
        // Copies the list so that later changes to the caller's list cannot alter the page count
        // behind the adapter.
        this.weatherList = new ArrayList<>(weatherList);
        indicatorAdapter.setItems(monthTitles);
        viewPager.getAdapter().notifyDataSetChanged();
        // Jumps to the first day without animation after every reload.
        viewPager.setCurrentItem(0, false);
    }
}
