/*
 * Shows the current city's forty-day forecast as a list of sections, with a tab strip that jumps
 * between them. onViewCreated wires the list, the tabs and the share button, then creates a
 * FortyPresenter, attaches this fragment as its view and loads cached data. Results come back
 * through showForty, showError and showUpToDate. A city change event reloads the cache, and being
 * shown again refreshes. onDestroyView unsubscribes and destroys the presenter.
 */
package com.lanberia.weather.module.forty;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.dorromex.weather.R;
import com.lanberia.weather.module.forty.adapter.FortyTabAdapter;
import com.lanberia.weather.module.forty.bean.FortyBean;

import app.share.ScreenshotHelper;
import app.weather.tab.TabAdapter;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import sdk.feature.weather.module.event.CityChangeEvent;
import sdk.suite.base.helper.EventBus;
import weather.forty.presenter.FortyPresenter;
import weather.forty.view.FortyView;

import java.util.Arrays;
import java.util.List;

/**
 * The 40-day tab of the current city: overview, temperatures and rainy days, a tab per section,
 * and a long screenshot to share.
 */
public class FortyWeatherTabFragment extends Fragment implements FortyView {

    /**
     * Section types in tab order: tab i scrolls to the first section of type SECTION_TYPES[i], so
     * this array must keep the same length and order as the tab titles.
     */
    public static final int[] SECTION_TYPES = {1001, 1002, 1003};

    /**
     * Assigned in onViewCreated after the adapter's ad callback is set; that callback reads it
     * only when an ad row binds, by which time it exists.
     */
    public FortyPresenter presenter;
    public FortyTabAdapter adapter;
    public RecyclerView recyclerView;
    public TextView cityText;
    public TextView emptyText;

    public static FortyWeatherTabFragment newInstance() {
        return new FortyWeatherTabFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forty_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cityText = view.findViewById(R.id.tv_city_name);
        emptyText = view.findViewById(R.id.tv_empty);
        recyclerView = view.findViewById(R.id.forty_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FortyTabAdapter();
        adapter.setAdSlotListener((parent, container) ->
                presenter.showBanner(getActivity(), "10006templateGWMK", parent, container));
        recyclerView.setAdapter(adapter);

        TabAdapter tabAdapter = new TabAdapter(Arrays.asList("40日天气", "温度趋势", "降水趋势"));
        // If the tab's section type is absent from the current data, indexOf gives -1 and the
        // click does nothing. For example, tab 1 looks up 1002, and with rows [1001, 2004, 1002]
        // it scrolls position 2 to the top.
        tabAdapter.setOnTabClickListener((itemView, position) -> {
            int index = adapter.indexOf(SECTION_TYPES[position]);
            if (index >= 0) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(index, 0);
            }
        });
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdjustMode(true);
        navigator.setAdapter(tabAdapter);
        ((MagicIndicator) view.findViewById(R.id.forty_tabs)).setNavigator(navigator);

        view.findViewById(R.id.img_share).setOnClickListener(v -> share());

        presenter = new FortyPresenter();
        presenter.attach(this);
        // Subscribed before the first load, so every later city change reloads the cached data
        // through the presenter.
        EventBus.getInstance().subscribe(this, CityChangeEvent.class, event -> presenter.loadCachedData());
        presenter.loadCachedData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to shown refreshes; hiding does nothing.
        if (!hidden) {
            presenter.refresh();
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before destroying the presenter keeps a late city change event from
        // reaching it.
        EventBus.getInstance().unsubscribe(this);
        presenter.onDestroy();
        super.onDestroyView();
    }

    /** Draws the title, the first sections and the footer into one image and opens the share page. */
    public final void share() {
        View root = getView();
        // Nothing is captured when the view is gone or when no sections have arrived yet.
        if (root == null || adapter.getItemCount() == 0) return;
        ScreenshotHelper.getInstance().captureAsync(root.findViewById(R.id.forty_title_bar),
                root.findViewById(R.id.share_footer), recyclerView, true);
        // Posted after the capture on the same looper, so the share page finds the image.
        new Handler(Looper.myLooper()).post(() -> ARouter.getInstance().build("/weather_library/share").navigation());
    }

    @Override
    public void showError() {
        // An error shows the empty text only when nothing is on screen; sections already shown
        // stay, with no message.
        if (adapter.getItemCount() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showUpToDate() {
        ToastUtils.showShort("已是最新天气");
    }

    @Override
    public void showForty(FortyBean model, List<FortyTabAdapter.TabItem> data) {
        // The sections come ready-made in data, and model is not read here. The city name keeps
        // its old text when the presenter has no current page.
        emptyText.setVisibility(View.GONE);
        if (presenter.currentPage != null) {
            cityText.setText(presenter.currentPage.getCityName());
        }
        adapter.setItems(data);
    }
}
