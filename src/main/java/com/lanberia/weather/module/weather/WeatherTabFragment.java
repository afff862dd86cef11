/*
 * Shows one pager page per followed city, together with the shown city's name, location marker,
 * rain line and weather background. WeatherPagePresenter builds the pages and picks the current
 * one, calling back showPages and showPageItem; RainPresenter answers through showRain. Swipes go
 * to presenter.selectPage. showPageItem marks the chosen city current in CityManager and paints
 * its cached background at once. It then asks for rain and fetches fresh weather, which is saved
 * and, if the city is still current, repaints the background. City change events either rebuild
 * all pages or only reselect the current city.
 */
package com.lanberia.weather.module.weather;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.dorromex.weather.R;
import com.dorromex.weather.ui.citypick.CityPickerActivity;
import com.dorromex.weather.ui.home.WeatherFragment;
import com.dorromex.weather.widget.dialog.LocationDialog;
import com.lanberia.weather.mid.appwidget.AppWidgetService;
import com.lanberia.weather.module.weather.bean.WeatherBean;
import com.lanberia.weather.module.weather.bean.WeatherRainBean;

import app.network.ApiServiceFactory;
import app.storage.MmkvHelper;
import app.weather.aqi.WeatherBackground;
import app.weather.dialog.WeatherDialog;
import app.weather.main.module.city.data.CityManager;
import app.weather.main.module.city.data.model.CityInfo;
import app.weather.view.PageListView;
import app.weather.view.RainView;
import base.utils.JsonUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import sdk.feature.weather.module.event.CityChangeEvent;
import sdk.feature.weather.module.event.DrawerEvent;
import sdk.feature.weather.module.event.LocationStatusEvent;
import sdk.suite.base.helper.EventBus;
import weather.rain.presenter.RainPresenter;
import weather.rain.presenter.WeatherPagePresenter;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * The weather tab: one page per followed city, the shown city's name, rain forecast and weather
 * background. The shown city's weather goes to AppWidgetService.saveWeather (cache, notification,
 * widgets).
 */
public class WeatherTabFragment extends Fragment implements PageListView, RainView {

    public WeatherPagePresenter presenter;
    public RainPresenter rainPresenter;
    public ViewPager viewPager;
    public TextView cityText;
    public TextView rainText;
    public ImageView locationIcon;
    public ImageView backgroundImage;
    public LottieAnimationView backgroundAnimation;
    /**
     * Replaced as a whole by showPages and never edited in place; the pager adapter reads it by
     * index.
     */
    public List<WeatherFragment> pages = new ArrayList<>();
    /**
     * The last forecast from showRain. The rain dialog reads its description, and shows an empty
     * string before any forecast arrives.
     */
    public WeatherRainBean rainBean;

    public static WeatherTabFragment newInstance() {
        return new WeatherTabFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_weather_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.weather_pager);
        cityText = view.findViewById(R.id.tv_city_name);
        rainText = view.findViewById(R.id.tv_rain);
        locationIcon = view.findViewById(R.id.img_location);
        backgroundImage = view.findViewById(R.id.img_weather_bg);
        backgroundAnimation = view.findViewById(R.id.lottie_weather_bg);
        // The adapter hands out fragments from pages instead of creating them. It returns
        // POSITION_NONE for every object, so notifyDataSetChanged in showPages drops and re-adds
        // all pages, even when a list of the same size holds different cities.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return PagerAdapter.POSITION_NONE;
            }
        });
        // Fires for swipes and for setCurrentItem alike. The currentItem check in showPageItem
        // keeps a repeated selection from jumping again.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                presenter.selectPage(position);
            }
        });
        view.findViewById(R.id.img_menu).setOnClickListener(v -> EventBus.getInstance().post(new DrawerEvent(true)));
        rainText.setOnClickListener(v -> {
            WeatherDialog dialog = new WeatherDialog.Builder()
                    .setTitle(getString(R.string.weather_rain_title))
                    .setContent(rainBean != null ? rainBean.getDescription() : "")
                    .create(getActivity());
            // create can return null, so show is called only on a built dialog.
            if (dialog != null) {
                dialog.show();
            }
        });

        presenter = new WeatherPagePresenter();
        presenter.attach(this);
        rainPresenter = new RainPresenter();
        rainPresenter.attach(this);

        EventBus.getInstance().subscribe(this, CityChangeEvent.class, event -> {
            // A refresh or a location change rebuilds all pages; any other city change only moves
            // to the current city within the existing pages.
            if (event.isRefresh() || event.isLocationChanged()) {
                loadPages();
            } else {
                selectCurrentCity();
            }
        });
        // With no city and no fix, the user adds a city or locates again.
        EventBus.getInstance().subscribe(this, LocationStatusEvent.class, event -> {
            // All three must hold: that status, no followed cities, and the fragment still
            // attached to an activity.
            if (event.status == 2 && CityManager.getInstance().getCityList().isEmpty() && getActivity() != null) {
                // The first action opens the city picker and the second reruns the presenter's
                // page load; both return Unit for the Kotlin callback type.
                new LocationDialog(getActivity(), () -> {
                    startActivity(new Intent(getActivity(), CityPickerActivity.class));
                    return Unit.INSTANCE;
                }, () -> {
                    presenter.loadPages(this);
                    return Unit.INSTANCE;
                }).show();
            }
        });
        // First build of the pages, done after both presenters are attached and both subscriptions
        // are in place.
        loadPages();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing first means no event reaches presenters that are being detached.
        EventBus.getInstance().unsubscribe(this);
        presenter.detach();
        rainPresenter.detach();
        super.onDestroyView();
    }

    /** Rebuilds the pages from the followed cities, keeping the selected city shown. */
    public final void loadPages() {
        // The current city is saved before the presenter rebuilds the pages, then selected again
        // and shown. This way a rebuild keeps the same city on screen if it is still in the list.
        CityInfo selected = CityManager.getInstance().getCurrentCity();
        presenter.loadPages(this);
        if (selected != null) {
            CityManager.getInstance().selectCity(selected.getId());
            selectCurrentCity();
        }
    }

    /**
     * Finds the current city by id in the presenter's page list and asks the presenter to select
     * that index. For example, cities [A, B, C] with B current select page 1. It does nothing with
     * no current city, no list yet, or a city not in the list.
     */
    public final void selectCurrentCity() {
        CityInfo current = CityManager.getInstance().getCurrentCity();
        List<CityInfo> cities = presenter.weatherPages;
        if (current == null || cities == null) return;
        for (int i = 0; i < cities.size(); i++) {
            if (TextUtils.equals(cities.get(i).getId(), current.getId())) {
                presenter.selectPage(i);
                return;
            }
        }
    }

    @Override
    public void showPages(List<WeatherFragment> fragments) {
        // A copy, so later changes to the caller's list do not reach the pager.
        pages = new ArrayList<>(fragments);
        viewPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showPageItem(CityInfo cityInfo, int positon) {
        CityManager.getInstance().selectCity(cityInfo.getId());
        cityText.setText(cityInfo.getCityName());
        locationIcon.setVisibility(cityInfo.isLocation() ? View.VISIBLE : View.GONE);
        // The jump is skipped when the pager is already there, or when the index is past the pages
        // it holds, for example position 3 with three pages.
        if (viewPager.getCurrentItem() != positon && positon < pages.size()) {
            viewPager.setCurrentItem(positon, false);
        }
        // Cached JSON under the city's key paints the background at once; with no cache, the
        // previous background stays until the fetch below.
        String cached = MmkvHelper.getStringWithDefault("sp_key_weather_data" + cityInfo.getId(), "");
        if (!TextUtils.isEmpty(cached)) {
            showBackground(JsonUtils.fromJson(cached, WeatherBean.class));
        }
        rainPresenter.loadRain(cityInfo);
        loadWeather(cityInfo);
    }

    @Override
    public void onRefreshDone() {
    }

    @Override
    public void showRain(WeatherRainBean rainBean) {
        this.rainBean = rainBean;
        String text = rainBean != null ? rainBean.getDescription() : null;
        rainText.setText(text);
        rainText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** Fetches the shown city's weather: cached for the notification and widgets, which it updates. */
    public final void loadWeather(CityInfo cityInfo) {
        // Fetched on the io scheduler and handled on the main thread. The result is saved for
        // whichever city was requested. The background is repainted only if that city is still
        // current and the view still exists, since the user may have swiped on while it loaded.
        // Errors are dropped, so the cached background stays.
        ApiServiceFactory.getInstance().getWeatherApi()
                .getWeatherHome(cityInfo.getRequestParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response == null || response.data == null) return;
                    WeatherBean weatherBean = response.data;
                    AppWidgetService.saveWeather(cityInfo, weatherBean);
                    CityInfo current = CityManager.getInstance().getCurrentCity();
                    if (current != null && TextUtils.equals(current.getId(), cityInfo.getId()) && getView() != null) {
                        showBackground(weatherBean);
                    }
                }, throwable -> {
                });
    }

    public final void showBackground(WeatherBean weatherBean) {
        // The image and the animation are picked from the same code and night flag; a bean without
        // real-time data leaves both unchanged.
        if (weatherBean == null || weatherBean.getWeatherRealTime() == null) return;
        WeatherBean.WeatherRealTime now = weatherBean.getWeatherRealTime();
        WeatherBackground.setWeatherImage(backgroundImage, now.getWeatherCode(), now.isNight());
        WeatherBackground.playWeatherAnimation(backgroundAnimation, now.getWeatherCode(), now.isNight());
    }
}
