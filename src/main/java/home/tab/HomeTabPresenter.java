/*
 * Presenter for the home screen. It syncs the city list with the server, builds the rows for the
 * city list view, follows jump instructions carried in an incoming Intent, and swaps the visible
 * tab fragment inside R.id.flHome. refreshCityList and buildCityItems both read cities from
 * CityManager and skip the HomeView callback when no view is attached. switchTab uses
 * createFragment on a tab's first visit, and uses fragmentCache and currentFragment to reuse
 * fragments and hide the one showing.
 */
package home.tab;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ad.fragment.AdFragmentProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.weather.module.aqi.AqiTabFragment;
import com.lanberia.weather.module.fifteen.FifteenTabFragment;
import com.lanberia.weather.module.forty.FortyWeatherTabFragment;
import com.lanberia.weather.module.weather.WeatherTabFragment;
import com.lanberia.weather.module.weather.bean.WeatherCityListBean;
import com.lanberia.weather.module.weather.bean.WeatherCityRequest;
import com.lanberia.wnl.module.calendar.CalendarTabFragment;
import com.dorromex.weather.R;
import com.dorromex.weather.module.mine.MineTabFragment;

import app.weather.main.module.city.data.CityManager;
import app.weather.main.module.city.data.model.CityInfo;
import base.AppContextHolder;
import base.net.ApiResponse;
import app.base.common.ui.mvp.BasePresenter;
import app.codec.CodecUtils;
import base.utils.JsonUtils;
import app.api.ApiManager;
import home.cityitem.CityListItem;
import home.view.HomeView;
import util.CollectionHelper;
import weather.city.cache.WeatherCityCache;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

// 首页
public class HomeTabPresenter extends BasePresenter<HomeView> {

    /**
     * Maps a tab key to its fragment and is created on the first switchTab call; each fragment is
     * added to the container once, then only shown or hidden.
     */
    public Map<String, Fragment> fragmentCache;
    /**
     * The fragment on screen; used to skip redundant switches and to know which fragment to hide.
     */
    public Fragment currentFragment;

    /**
     * Only cities whose isValid is true are sent, each reduced to location, lat and lng.
     */
    public void refreshCityList() {
        List<CityInfo> list = CityManager.getInstance().getCityList();
        List<WeatherCityRequest> cityRequestList = new ArrayList<>();
        for (CityInfo cityInfo : list) {
            if (cityInfo != null && cityInfo.isValid()) {
                WeatherCityRequest cityRequest = new WeatherCityRequest();
                cityRequest.setLocation(cityInfo.getLocation());
                cityRequest.setLat(cityInfo.getLat());
                cityRequest.setLng(cityInfo.getLng());
                cityRequestList.add(cityRequest);
            }
        }

        // 获取城市列表
        String encryptContent = CodecUtils.encode(JsonUtils.listToJson(cityRequestList));
        // The request list is serialized to JSON and passed through CodecUtils.encode before
        // sending. On success the cities in WeatherCityCache are replaced and the view is asked to
        // redraw; errors are ignored.
        ApiManager.getInstance().getApiService()
                .getWeatherCityList(encryptContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<WeatherCityListBean>>() {
                    @Override
                    public void accept(ApiResponse<WeatherCityListBean> response) throws Throwable {
                        if (response != null && response.data != null) {
                            WeatherCityCache.getInstance().updateCities(response.data.getWeatherCityBean());
                            if (mvpView != null) {
                                mvpView.refreshCities();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                    }
                });
    }

    /**
     * Acts only when the intent_from extra equals 1000, reading intent_extra as JSON with type and
     * url. Any exception, such as malformed JSON, is caught and printed, so a bad intent leaves
     * the screen unchanged.
     */
    public void handleJumpIntent(Intent intent) {
        try {
            if (intent.getIntExtra("intent_from", 0) == 1000) {
                String jumpInfo = intent.getStringExtra("intent_extra");
                JSONObject jsonObject = new JSONObject(jumpInfo);
                String jumpType = jsonObject.optString("type", "");
                final String jumpUrl = jsonObject.optString("url", "");
                if (!TextUtils.isEmpty(jumpType)) {
                    switch (jumpType) {
                        // The app type is accepted but does nothing, and so are unknown types.
                        case "app":
                            break;
                        case "h5":
                            ARouter.getInstance().build("/base/h5")
                                    .withString("url", jumpUrl)
                                    .navigation();
                            break;
                        case "uri":
                            // The view intent starts 100 ms later on a Handler for the calling
                            // thread, so that thread needs a Looper. FLAG_ACTIVITY_NEW_TASK lets
                            // the start work from a non-Activity context, and failures such as no
                            // app to handle the URI are caught.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        AppContextHolder.getContext().startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 100);
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Row order: a type-3 row first when cities exist but none is located, then one type-1 row per
     * city, then a type-2 row always last. For example, two cities with none located give 3,1,1,2,
     * and no cities give just 2.
     */
    public void buildCityItems() {
        List<CityInfo> cityInfoList = CityManager.getInstance().getCityList();

        // 构造城市列表
        List<CityListItem> itemList = new ArrayList<>();

        if (!CollectionHelper.isEmpty(cityInfoList)) {
            // 城市列表不为空

            if (!CityManager.getInstance().hasLocatedCity()) {
                itemList.add(new CityListItem(3));
            }

            // 设置城市信息
            for (CityInfo cityInfo : cityInfoList) {
                CityListItem cityListItem = new CityListItem();
                cityListItem.setType(1);
                cityListItem.setCity(cityInfo);
                itemList.add(cityListItem);
            }
        }

        itemList.add(new CityListItem(2));

        if (mvpView != null) {
            mvpView.showCityItems(itemList);
        }
    }

    /**
     * Nothing changes for a null manager, an unknown key (createFragment returns null) or the tab
     * already shown; in those cases the begun transaction is never committed.
     */
    public void switchTab(FragmentManager fragmentManager, String tabType) {
        if (fragmentManager == null) {
            return;
        }

        if (fragmentCache == null) {
            fragmentCache = new HashMap<>();
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment showFragment = fragmentCache.get(tabType);
        // On a first visit the fragment is added and cached. The add is committed with the show
        // below, because a new fragment always differs from currentFragment.
        if (showFragment == null) {
            showFragment = createFragment(fragmentManager, tabType);
            if (showFragment != null) {
                fragmentTransaction.add(R.id.flHome, showFragment);
                fragmentCache.put(tabType, showFragment);
            }
        }

        // showFragment 不为空且与当前显示 fragment 不同才进行切换
        if (showFragment != null && currentFragment != showFragment) {
            // The drawer is unlocked only on the weather tab.
            if ("tab_weather".equals(tabType)) {
                mvpView.setDrawerLocked(false);
            } else {
                mvpView.setDrawerLocked(true);
            }

            // 隐藏它，显示现在的
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            if (showFragment != null) {
                currentFragment = showFragment;
                fragmentTransaction.show(showFragment);
                // commitAllowingStateLoss lets the switch proceed even after the host's state was
                // saved, accepting that the change may be lost on restore.
                fragmentTransaction.commitAllowingStateLoss();
            }

            // The commit is only scheduled, so the new fragment may not be visible yet when these
            // calls run.
            onTabSwitched(tabType);

            mvpView.notifyTabSelected(tabType);
        }
    }

    public final void onTabSwitched(String tabType) {
    }

    /**
     * Returns a new fragment for a known tab key; the video tab comes from AdFragmentProvider with
     * a fixed placement string. A null argument or any other key gives null.
     */
    public final Fragment createFragment(FragmentManager fragmentManager, String tabType) {
        Fragment baseFragment = null;
        if (fragmentManager == null || tabType == null) {
            return null;
        }
        switch (tabType) {
            case "tab_weather":
                baseFragment = WeatherTabFragment.newInstance();
                break;
            case "tab_calendar":
                baseFragment = CalendarTabFragment.newInstance();
                break;
            case "tab_aqi":
                baseFragment = AqiTabFragment.newInstance();
                break;
            case "tab_mine":
                baseFragment = MineTabFragment.newInstance();
                break;
            case "tab_fifteen":
                baseFragment = FifteenTabFragment.newInstance();
                break;
            case "tab_forty":
                baseFragment = FortyWeatherTabFragment.newInstance();
                break;
            case "tab_video":
                AdFragmentProvider fragmentProvider = new AdFragmentProvider();
                baseFragment = fragmentProvider.createVideoFragment("10006contentvideoSUDL");
                break;
            default:
                break;
        }

        return baseFragment;
    }
}
