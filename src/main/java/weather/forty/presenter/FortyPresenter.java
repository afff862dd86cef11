/*
 * Loads forty weather data for the current city, turns it into tab items for a FortyView, and
 * manages banner ad loaders. loadCachedData first binds any JSON cached under a city-specific MMKV
 * key and then calls loadData. loadData requests fresh data on an io thread, writes the response
 * back under the same key, and binds it on the main thread. refresh either reports that the data
 * is up to date or reloads, and onDestroy releases every banner loader that showBanner created.
 */
package weather.forty.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.lanberia.weather.module.forty.adapter.FortyTabAdapter;
import com.lanberia.weather.module.forty.bean.FortyBean;

import ad.core.AdViewConfig;
import ad.overlay.BannerAdLoader;
import app.common.util.DensityUtils;
import app.storage.MmkvHelper;
import app.base.common.ui.mvp.BasePresenter;
import base.utils.JsonUtils;
import app.weather.main.module.city.data.CityManager;
import app.weather.main.module.city.data.model.CityInfo;
import weather.forty.view.FortyView;
import app.network.ApiServiceFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FortyPresenter extends BasePresenter<FortyView> {

    /**
     * City whose data was last requested. It is set by loadData and loadCachedData and read by the
     * response callback and by refresh.
     */
    public CityInfo currentPage;

    /**
     * Holds one BannerAdLoader per placeId, reused across showBanner calls instead of creating a
     * new loader; onDestroy releases them all.
     */
    public Map<String, BannerAdLoader> pagePresenters = new HashMap<>();

    public void onDestroy() {
        if (pagePresenters != null) {
            for (Map.Entry<String, BannerAdLoader> entry : pagePresenters.entrySet()) {
                BannerAdLoader presenter = entry.getValue();
                if (presenter != null) {
                    presenter.release();
                }
            }
        }
    }

    /**
     * 加载天气
     */
    public void loadData() {
        currentPage = CityManager.getInstance().getCurrentCity();
        if (currentPage == null) {
            return;
        }

        // The request parameters come entirely from the city, and a null current city skips the
        // request.
        Map<String, String> map = currentPage.getRequestParams();

        ApiServiceFactory.getInstance().getWeatherApi()
            .getForty(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> {
                if (response != null && response.data != null) {
                    FortyBean model = (FortyBean) response.data;
                    // The key is a fixed prefix plus the city id, so each city has its own cached
                    // copy, which loadCachedData reads back.
                    MmkvHelper.putString("sp_key_forty_weather_data" + currentPage.getCityId(), JsonUtils.toJson(model));
                    bindData(model);
                } else {
                    // A null response or null data is reported the same way as a network failure.
                    if (view != null) {
                        ((FortyView) view).showError();
                    }
                }
            }, throwable -> {
                if (view != null) {
                    ((FortyView) view).showError();
                }
            });
    }

    public void loadCachedData() {
        currentPage = CityManager.getInstance().getCurrentCity();
        if (currentPage == null) {
            return;
        }

        String cacheKey = "sp_key_forty_weather_data" + currentPage.getCityId();
        String cacheJson = MmkvHelper.getStringWithDefault(cacheKey, "");
        if (!TextUtils.isEmpty(cacheJson)) {
            FortyBean model = JsonUtils.fromJson(cacheJson, FortyBean.class);
            if (model != null) {
                bindData(model);
            }
        }

        // loadData runs even after a cache hit, so the cached data shows first and the fresh
        // response replaces it when it arrives.
        loadData();
    }

    public final void bindData(FortyBean model) {
        if (model != null) {
            // When the weather list exists, four items are added in a fixed order with type codes
            // 1001, 2004, 1002 and 1003, and only the 2004 item carries no data. When the list is
            // null, showForty still receives the model, with an empty item list.
            List<FortyTabAdapter.TabItem> itemList = new ArrayList<>();
            if (model.getWeatherList() != null) {
                FortyTabAdapter.TabItem item = new FortyTabAdapter.TabItem();
                item.setType(1001);
                item.setData(model);
                itemList.add(item);

                item = new FortyTabAdapter.TabItem();
                item.setType(2004);
                itemList.add(item);

                item = new FortyTabAdapter.TabItem();
                item.setType(1002);
                item.setData(model);
                itemList.add(item);

                item = new FortyTabAdapter.TabItem();
                item.setType(1003);
                item.setData(model);
                itemList.add(item);

            }

            if (view != null) {
                ((FortyView) view).showForty(model, itemList);
            }
        } else {
            if (view != null) {
                ((FortyView) view).showError();
            }
        }
    }

    public void showBanner(Activity context, String placeId, ViewGroup parent, final ViewGroup container) {
        if (context == null || placeId == null || container == null) {
            return;
        }

        AdViewConfig.AdViewConfigBuilder builder = new AdViewConfig.AdViewConfigBuilder();
        builder.withContainer(container);
        // The ad width is the screen width in dp minus 20; for example, a 360 dp wide screen gives
        // 340.
        int adWidth = DensityUtils.getWidthDp(context, DensityUtils.getScreenWidth(context)) - 20;
        builder.withWidth(adWidth);
        builder.withPlaceId(placeId);
        AdViewConfig adViewConfig = builder.build();

        BannerAdLoader presenter;
        if (pagePresenters.containsKey(placeId)) {
            presenter = pagePresenters.get(placeId);
        } else {
            presenter = new BannerAdLoader();
            pagePresenters.put(placeId, presenter);
        }

        presenter.show(context, parent, adViewConfig);
    }

    public void refresh() {
        // Depends on currentPage having been set by an earlier load.
        boolean upToDate = CityManager.getInstance().isUpToDate(currentPage);
        if (upToDate) {
            if (view != null) {
                ((FortyView) view).showUpToDate();
            }
        } else {
            loadData();
        }
    }

}
