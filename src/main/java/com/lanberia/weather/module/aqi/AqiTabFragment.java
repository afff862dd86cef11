/*
 * Shows the air quality of the current city: a child AirQualityFragment built from the city's
 * coordinates and location, and a list fed by the AQI and ranking requests zipped together.
 * showCurrentCity is the single entry point; it runs on view creation, whenever the tab becomes
 * visible and on each city change event, and it skips all work when the same city is already
 * shown. cityInfo marks the shown city and lets late responses for another city be dropped.
 */
package com.lanberia.weather.module.aqi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.weather.R;
import com.dorromex.weather.module.aqi.adapter.AqiListAdapter;
import com.dorromex.weather.ui.airquality.AirQualityFragment;
import com.lanberia.weather.module.aqi.bean.AqiBean;
import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;

import app.network.ApiServiceFactory;
import app.weather.main.module.city.data.CityManager;
import app.weather.main.module.city.data.model.CityInfo;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import sdk.feature.weather.module.event.CityChangeEvent;
import sdk.suite.base.helper.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The air-quality tab of the current city: its air-quality page (AQI, pollutants, five days), then
 * the advice, the hours, fifteen days, monitoring stations and the city ranking. Rebuilt when the
 * city changes.
 */
public class AqiTabFragment extends Fragment {

    /**
     * The city being shown or loaded. It is null until the first city arrives, and it is reset to
     * null after a failed list load so the next call retries.
     */
    public CityInfo cityInfo;
    public TextView cityText;
    public AqiListAdapter listAdapter;

    public static AqiTabFragment newInstance() {
        return new AqiTabFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_aqi_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cityText = view.findViewById(R.id.tv_city_name);
        RecyclerView list = view.findViewById(R.id.aqi_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setNestedScrollingEnabled(false);
        listAdapter = new AqiListAdapter();
        list.setAdapter(listAdapter);
        // The subscription is ended in onDestroyView, so events only reach a live view.
        EventBus.getInstance().subscribe(this, CityChangeEvent.class, event -> showCurrentCity());
        showCurrentCity();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showCurrentCity();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getInstance().unsubscribe(this);
        super.onDestroyView();
    }

    /** Shows the current city's air-quality page, unless it is already shown. */
    public final void showCurrentCity() {
        CityInfo city = CityManager.getInstance().getCurrentCity();
        // The same id means the page is already up or loading, so nothing is rebuilt; for example,
        // switching tabs back and forth with one city sends no request.
        if (city == null || (cityInfo != null && TextUtils.equals(cityInfo.getId(), city.getId()))) {
            return;
        }
        cityInfo = city;
        cityText.setText(city.getCityName());
        AirQualityFragment fragment = new AirQualityFragment();
        Bundle args = new Bundle();
        args.putString("lat", city.getLat());
        args.putString("lng", city.getLng());
        args.putString("location", city.getLocation());
        fragment.setArguments(args);
        // commitAllowingStateLoss lets the swap happen even after state is saved, for example from
        // a city event while the app is in the background; in that case the change may be lost if
        // the activity is restored.
        getChildFragmentManager().beginTransaction().replace(R.id.aqi_content, fragment).commitAllowingStateLoss();
        loadList(city);
    }

    /** The city's air by hour, day and station, and today's city ranking. */
    public final void loadList(CityInfo city) {
        // zip waits for both requests, and if either one fails the whole load fails and neither
        // part is shown.
        Observable.zip(ApiServiceFactory.getInstance().getWeatherApi().getAqi(city.getRequestParams()),
                ApiServiceFactory.getInstance().getWeatherApi().getRanking(city.getRequestParams()),
                (aqi, ranking) -> {
                    List<BaseWeatherModel> models = new ArrayList<>();
                    AqiBean bean = aqi.data;
                    // A missing AQI body drops all five AQI rows. The same bean feeds two rows,
                    // and the lists go in as returned, without a null check.
                    if (bean != null) {
                        models.add(new BaseWeatherModel(1001, bean));
                        models.add(new BaseWeatherModel(1002, bean));
                        models.add(new BaseWeatherModel(1003, bean.getHourList()));
                        models.add(new BaseWeatherModel(1004, bean.getDayList()));
                        models.add(new BaseWeatherModel(1006, bean.getStationList()));
                    }
                    if (ranking.data != null) {
                        models.add(new BaseWeatherModel(1007, ranking.data.getList()));
                    }
                    return models;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(models -> {
                    // This is an identity check on the city object: a result is shown only if no
                    // other city was chosen while it loaded.
                    if (cityInfo == city && listAdapter != null) {
                        listAdapter.setData(models);
                    }
                }, throwable -> {
                    // Clearing cityInfo on failure lets showCurrentCity reload the same city next
                    // time instead of treating it as already shown.
                    if (cityInfo == city) {
                        cityInfo = null;
                    }
                });
    }
}
