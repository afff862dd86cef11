/*
 * Hosts the home screen: a bottom tab bar built from app config, a full-width city drawer and a
 * chain of ad loads. onCreate binds the views, builds the tabs and the city list, subscribes to
 * bus events, switches to the weather tab and starts the interstitial. When the interstitial is
 * dismissed, or when no interstitial place exists, the feed ad and the wallpaper check run next.
 * Tab changes, city edits and drawer opening go through the presenter, which calls back into
 * showCityItems and refreshCities. onDestroy drops the bus subscriptions and releases the
 * interstitial, banner and top loaders.
 */
package com.dorromex.weather.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalladex.adshell.http.AdBean;
import com.dorromex.baselib.base.mvp.BaseMVPActivity;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.weather.R;
import com.dorromex.weather.mid.appconfig.bean.AppConfigBean;
import com.dorromex.weather.module.home.adapter.MenuCityAdapter;

import ad.core.AdViewConfig;
import ad.config.AdConfigManager;
import app.user.UserManager;
import app.wallpaper.WallpaperHelper;
import sdk.feature.weather.module.cache.store.CityCache;
import app.weather.main.module.city.data.CityManager;
import app.weather.main.module.city.data.model.CityInfo;
import sdk.feature.weather.module.event.CityChangeEvent;
import sdk.feature.weather.module.event.DrawerEvent;
import sdk.feature.weather.module.event.LocationStatusEvent;
import sdk.feature.weather.module.event.TabSwitchEvent;
import weather.rain.presenter.EmptyPresenter;
import ad.frequency.AdFrequencyManager;
import ad.overlay.DelayedAdShower;
import ad.overlay.IntervalAdLoader;
import ad.overlay.TableAdManager;
import base.AppContextHolder;
import sdk.suite.base.helper.EventBus;
import com.common.base.util.EventReporter;
import baselib.utils.ResourceHelper;
import app.base.common.ui.mvp.BaseView;
import sdk.suite.base.ui.statusbar.StatusBarHelper;
import app.common.util.DensityUtils;
import app.config.AppConfigManager;
import sdk.suite.weather.dialog.exit.ExitDialog;
import home.cityitem.CityListItem;
import home.tab.HomeTabPresenter;
import home.view.HomeView;

import java.util.List;

/**
 * 首页：底部Tab与城市抽屉
 */
@Route(path = "/weather/homepage")
public class HomepageActivity extends BaseMVPActivity<HomeTabPresenter> implements HomeView, BaseView {

    /**
     * These view fields are assigned in bindViews, so every setup method that uses them must run
     * after it.
     */
    public BottomNavigationView bottomNavigation;
    public DrawerLayout drawerLayout;
    public RecyclerView cityList;
    public ImageView menuIcon;
    public TextView editText;
    public View drawerContent;
    public LinearLayout settingLayout;
    public LinearLayout feedbackLayout;
    public FrameLayout adContainer;
    public CardView adCard;

    /**
     * Created in setupCityList; the presenter callbacks null-check it, so any call made before
     * setupCityList is ignored.
     */
    public MenuCityAdapter cityAdapter;
    /**
     * Each ad loader is created on first use and then reused; interstitialLoader keeps the
     * listener it was given when it was created.
     */
    public TableAdManager interstitialLoader;
    public TableAdManager bannerLoader;
    public IntervalAdLoader topAdLoader;
    public DelayedAdShower feedAdLoader;

    public EmptyPresenter initHelper;

    @Override
    public HomeTabPresenter createPresenter() {
        return new HomeTabPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);

        initHelper = new EmptyPresenter();
        initHelper.attach(this);

        // The views must be bound first, because setupBottomNavigation, setupCityList and
        // registerEventListeners all use the view fields.
        bindViews();
        setupBottomNavigation();
        setupCityList();
        registerEventListeners();
        // The weather tab is shown by calling navigateToTab directly rather than through
        // setSelectedItemId; the launching intent is passed to the presenter after that.
        navigateToTab(R.id.menu_homepage);
        StatusBarHelper.setColor(this, ResourceHelper.getColor(2131100109));
        UserManager.getInstance().refreshUserInfo();
        if (presenter != null) {
            presenter.handleJumpIntent(getIntent());
        }
        // Starts the ad chain; the feed ad and the wallpaper check follow from this call, not from
        // onCreate.
        loadInterstitialAd();
    }

    /**
     * 按屏幕宽度加载 10006tableL4 广告
     */
    public final void loadTopBannerAd() {
        if (topAdLoader == null) {
            topAdLoader = new IntervalAdLoader();
        }
        AdViewConfig.AdViewConfigBuilder builder = new AdViewConfig.AdViewConfigBuilder();
        builder.withAutoRefresh(true);
        builder.withPlaceId("10006tableL4");
        // The width is the screen width in dp minus 100: if pxToDp gives 360 for the screen, the
        // ad is requested 260 wide.
        builder.withWidth(DensityUtils.pxToDp(this, DensityUtils.getScreenWidth(this)) - 100);
        final AdViewConfig config = builder.build();
        topAdLoader.showAfterIntervalOne(this, config);
    }

    /**
     * 在 adContainer 中加载模板广告 10006templateGWMK
     */
    public final void loadFeedAd() {
        if (feedAdLoader == null) {
            feedAdLoader = new DelayedAdShower();
        }
        // Nothing is shown when this place id is not configured; the ad is drawn into adContainer,
        // and adCard is passed along with it.
        if (AdConfigManager.getInstance().hasAdPlace("10006templateGWMK")) {
            AdViewConfig.AdViewConfigBuilder builder = new AdViewConfig.AdViewConfigBuilder();
            builder.withContainer(adContainer);
            builder.withPlaceId("10006templateGWMK");
            final AdViewConfig config = builder.build();
            feedAdLoader.show(this, config, adContainer, adCard);
        }
    }

    /**
     * 加载 10006table42 广告，无此广告位时使用 10006tableD4；都没有时直接加载模板广告
     */
    public final void loadInterstitialAd() {
        if (interstitialLoader == null) {
            interstitialLoader = new TableAdManager();
            // The listener is attached only when the loader is first created, so repeated calls
            // still leave a single listener.
            interstitialLoader.setListener(new TableAdManager.TableAdListener() {
                @Override
                public void onShow() {}

                // After the interstitial is dismissed, the feed ad and the wallpaper check run;
                // these are the same steps taken at once when no interstitial place exists.
                @Override
                public void onDismiss() {
                    loadFeedAd();
                    showPopupAd();
                }
            });
        }
        // The first place id has priority and uses auto refresh; the second is a fallback without
        // it; with neither, the follow-up steps run at once so the chain still goes on.
        if (AdConfigManager.getInstance().hasAdPlace("10006table42")) {
            AdViewConfig.AdViewConfigBuilder builder = new AdViewConfig.AdViewConfigBuilder();
            builder.withPlaceId("10006table42");
            builder.withAutoRefresh(true);
            final AdViewConfig config = builder.build();
            interstitialLoader.showAd(this, config);
        } else if (AdConfigManager.getInstance().hasAdPlace("10006tableD4")) {
            AdViewConfig.AdViewConfigBuilder builder = new AdViewConfig.AdViewConfigBuilder();
            builder.withPlaceId("10006tableD4");
            final AdViewConfig config = builder.build();
            interstitialLoader.showAd(this, config);
        } else {
            loadFeedAd();
            showPopupAd();
        }
    }

    /**
     * 加载 10006table42 广告，无此广告位时使用 10006tableD4
     */
    public final void loadBannerAd() {
        if (bannerLoader == null) {
            bannerLoader = new TableAdManager();
        }
        // Uses the same place priority as loadInterstitialAd, but requests full screen through
        // scheduleShow; with neither place configured, nothing is scheduled. onResume calls this
        // each time.
        if (AdConfigManager.getInstance().hasAdPlace("10006table42")) {
            AdViewConfig.AdViewConfigBuilder builder = new AdViewConfig.AdViewConfigBuilder();
            builder.withPlaceId("10006table42");
            builder.withFullScreen(true);
            builder.withAutoRefresh(true);
            final AdViewConfig config = builder.build();
            bannerLoader.scheduleShow(this, config);
        } else if (AdConfigManager.getInstance().hasAdPlace("10006tableD4")) {
            AdViewConfig.AdViewConfigBuilder builder = new AdViewConfig.AdViewConfigBuilder();
            builder.withPlaceId("10006tableD4");
            builder.withFullScreen(true);
            final AdViewConfig config = builder.build();
            bannerLoader.scheduleShow(this, config);
        }
    }

    public final void showPopupAd() {
        // The wallpaper start is attempted only when the frequency manager allows it.
        if (AdFrequencyManager.getInstance().shouldShowWallpaper()) {
            WallpaperHelper.getInstance().tryStartWallpaper(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On test builds a short toast appears each time the screen resumes.
        if (AppContextHolder.getContext().isTestVersion()) {
            ToastUtils.showShort("测试版本");
        }
        // Runs on every resume, not only the first.
        loadBannerAd();
    }

    @Override
    public void onDestroy() {
        // Drops all the bus handlers registered in registerEventListeners before the loaders are
        // released.
        EventBus.getInstance().unsubscribe(this);
        if (interstitialLoader != null) {
            interstitialLoader.release();
        }
        if (bannerLoader != null) {
            bannerLoader.release();
        }
        if (topAdLoader != null) {
            topAdLoader.destroy();
        }
        // lastShowTimeOne is a static field of IntervalAdLoader and outlives this instance;
        // setting it to zero stops a value from this screen carrying over to a later one.
        IntervalAdLoader.lastShowTimeOne = 0;
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An incoming intent closes the drawer first, then the presenter handles the intent.
        closeDrawer();
        if (presenter != null) {
            presenter.handleJumpIntent(intent);
        }
    }

    @Override
    public void notifyTabSelected(String tab) {
        // The top banner loads only when place 10006tableL4 exists and its tabs config lists this
        // tab key; a missing place or a null config means no load.
        AdBean.AdPlace adPlace = AdConfigManager.getInstance().getAdPlace("10006tableL4");
        if (adPlace != null) {
            List<String> tabsConfig = adPlace.getTabsConfig();
            if (tabsConfig != null && tabsConfig.contains(tab)) {
                loadTopBannerAd();
            }
        }
    }

    /**
     * 锁定/解锁城市抽屉
     */
    @Override
    public void setDrawerLocked(boolean locked) {
        // LOCK_MODE_LOCKED_CLOSED keeps the drawer shut and stops the user from swiping it open.
        drawerLayout.setDrawerLockMode(locked
                ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. An open drawer is closed; otherwise an exit dialog is shown,
        // and the activity finishes only from the dialog's onExit callback. If building or showing
        // the dialog throws, the exception is printed and the back press does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout != null && drawerLayout.isDrawerOpen(drawerContent)) {
                closeDrawer();
            } else {
                try {
                    ExitDialog exitDialog = new ExitDialog(this);
                    exitDialog.setOnExitListener(new ExitDialog.OnExitListener() {
                        @Override
                        public void onExit() {
                            HomepageActivity.this.finish();
                        }
                    });
                    exitDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void bindViews() {
        bottomNavigation = findViewById(R.id.bottom_navigation);
        drawerContent = findViewById(R.id.nav_view);
        drawerLayout = findViewById(R.id.drawer_layout);
        cityList = findViewById(R.id.city_list);
        menuIcon = findViewById(R.id.menuIcon);
        editText = findViewById(R.id.editText);
        settingLayout = findViewById(R.id.settingLayout);
        feedbackLayout = findViewById(R.id.feedbackLayout);
        adContainer = findViewById(R.id.ad_container);
        adCard = findViewById(R.id.ad_card);
    }

    /**
     * 注册事件监听与点击事件
     */
    public final void registerEventListeners() {
        // 1. Tab切换事件
        EventBus.getInstance().subscribe(this, TabSwitchEvent.class, event -> {
            // Maps bus tab keys to menu ids. setSelectedItemId fires the navigation listener,
            // which then calls navigateToTab. Keys not listed here are ignored.
            if (event == null) return;
            switch (event.tabKey) {
                case "tab_weather":
                    bottomNavigation.setSelectedItemId(R.id.menu_homepage);
                    break;
                case "tab_aqi":
                    bottomNavigation.setSelectedItemId(R.id.menu_air_qi_manage);
                    break;
                case "tab_fifteen":
                    // The city id is stored in CityCache before the 15-day tab is selected, so the
                    // switch happens with that city already saved.
                    String cityId = event.cityId;
                    CityCache.getInstance().saveCity(cityId);
                    bottomNavigation.setSelectedItemId(R.id.menu_today_weather);
                    break;
                case "tab_forty":
                    bottomNavigation.setSelectedItemId(R.id.menu_forty_days);
                    break;
                case "tab_calendar":
                    bottomNavigation.setSelectedItemId(R.id.menu_calendar);
                    break;
                case "tab_video":
                    bottomNavigation.setSelectedItemId(R.id.menu_video);
                    break;
            }
        });

        // 2. 抽屉开关事件
        EventBus.getInstance().subscribe(this, DrawerEvent.class, event -> {
            if (event == null) return;
            if (event.open) {
                openDrawer();
            } else {
                closeDrawer();
            }
        });

        // 3. 城市变更事件
        EventBus.getInstance().subscribe(this, CityChangeEvent.class, event -> {
            if (event == null) return;
            // Only refresh or location-changed events rebuild the drawer list; other city changes
            // are ignored here.
            if (event.isRefresh() || event.isLocationChanged()) {
                if (presenter != null) {
                    presenter.buildCityItems();
                }
            }
        });

        // 4. 定位状态变更
        EventBus.getInstance().subscribe(this, LocationStatusEvent.class, event -> {
            // Any location status change rebuilds the list; the event's content is not checked.
            if (presenter != null) {
                presenter.buildCityItems();
            }
        });

        // 5. 菜单按钮
        menuIcon.setOnClickListener(v -> {
            // The menu icon only closes the drawer; it is opened through DrawerEvent.
            closeDrawer();
        });

        // 6. 编辑按钮
        editText.setOnClickListener(v -> {
            if (cityAdapter != null) {
                cityAdapter.toggleEditMode();
                // The label follows the mode after the toggle: "完成" in edit mode, "编辑" otherwise.
                editText.setText(cityAdapter.isEditMode() ? "完成" : "编辑");
            }
        });

        // 7. 抽屉状态
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {}

            // Each time the drawer opens, the presenter refreshes the city list.
            @Override
            public void onDrawerOpened(View drawerView) {
                if (presenter != null) {
                    presenter.refreshCityList();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Closing the drawer always leaves edit mode and resets the label to match.
                if (cityAdapter != null) {
                    cityAdapter.resetEditMode();
                    editText.setText(cityAdapter.isEditMode() ? "完成" : "编辑");
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {}
        });

        // 8. 设置、反馈
        settingLayout.setOnClickListener(v -> {
            ARouter.getInstance().build("/weather/setting").navigation();
        });
        feedbackLayout.setOnClickListener(v -> {
            ARouter.getInstance().build("/base/feedback").navigation();
        });
    }

    public final void setupBottomNavigation() {
        // 按 AppConfigManager 下发的配置动态生成 TabBar
        List<AppConfigBean.Tab> tabs = AppConfigManager.getInstance().getTabs();
        // Config tabs are used only when there are 3 to 5 of them. Null entries, empty types and
        // unknown types are skipped, and the video tab also needs its ad place, so the bar can end
        // up with fewer items than the config lists. For example, five config tabs that include
        // "video", with no 10006contentvideoSUDL place, give four items.
        if (tabs != null && tabs.size() >= 3 && tabs.size() <= 5) {
            // Passing null removes the tint, so the selector drawables show their own colours.
            bottomNavigation.setItemIconTintList(null);
            for (AppConfigBean.Tab tab : tabs) {
                if (tab == null || TextUtils.isEmpty(tab.getType())) continue;
                switch (tab.getType()) {
                    case "weather":
                        bottomNavigation.getMenu().add(0, R.id.menu_homepage, 0, "天气");
                        bottomNavigation.getMenu().findItem(R.id.menu_homepage)
                                .setIcon(R.drawable.selector_tabbar_homepage);
                        break;
                    case "fifteen":
                        bottomNavigation.getMenu().add(0, R.id.menu_today_weather, 0, "15日");
                        bottomNavigation.getMenu().findItem(R.id.menu_today_weather)
                                .setIcon(R.drawable.selector_tabbar_forecast);
                        break;
                    case "forty":
                        bottomNavigation.getMenu().add(0, R.id.menu_forty_days, 0, "40日");
                        bottomNavigation.getMenu().findItem(R.id.menu_forty_days)
                                .setIcon(R.drawable.selector_tabbar_forty);
                        break;
                    case "aqi":
                        bottomNavigation.getMenu().add(0, R.id.menu_air_qi_manage, 0, "空气");
                        bottomNavigation.getMenu().findItem(R.id.menu_air_qi_manage)
                                .setIcon(R.drawable.selector_tabbar_aqi);
                        break;
                    case "calendar":
                        bottomNavigation.getMenu().add(0, R.id.menu_calendar, 0, "日历");
                        bottomNavigation.getMenu().findItem(R.id.menu_calendar)
                                .setIcon(R.drawable.selector_tabbar_calendar);
                        break;
                    case "news":
                        bottomNavigation.getMenu().add(0, R.id.menu_news, 0, "资讯");
                        bottomNavigation.getMenu().findItem(R.id.menu_news)
                                .setIcon(R.drawable.selector_tabbar_news);
                        break;
                    case "video":
                        // 视频Tab仅在有对应广告位时显示
                        if (AdConfigManager.getInstance().hasAdPlace("10006contentvideoSUDL")) {
                            bottomNavigation.getMenu().add(0, R.id.menu_video, 0, "视频");
                            bottomNavigation.getMenu().findItem(R.id.menu_video)
                                    .setIcon(R.drawable.selector_tabbar_video);
                        }
                        break;
                    case "my":
                        bottomNavigation.getMenu().add(0, R.id.menu_tool, 0, "工具");
                        bottomNavigation.getMenu().findItem(R.id.menu_tool)
                                .setIcon(R.drawable.selector_tabbar_my);
                        break;
                }
            }
        } else {
            // 无配置或Tab数量不在3~5之间时使用默认Tab列表
            bottomNavigation.setItemIconTintList(null);
            // The default bar has weather, 40-day, air, calendar and tool items.
            bottomNavigation.getMenu().add(0, R.id.menu_homepage, 0, "天气");
            bottomNavigation.getMenu().findItem(R.id.menu_homepage)
                    .setIcon(R.drawable.selector_tabbar_homepage);
            bottomNavigation.getMenu().add(0, R.id.menu_forty_days, 0, "40日");
            bottomNavigation.getMenu().findItem(R.id.menu_forty_days)
                    .setIcon(R.drawable.selector_tabbar_forty);
            bottomNavigation.getMenu().add(0, R.id.menu_air_qi_manage, 0, "空气");
            bottomNavigation.getMenu().findItem(R.id.menu_air_qi_manage)
                    .setIcon(R.drawable.selector_tabbar_aqi);
            bottomNavigation.getMenu().add(0, R.id.menu_calendar, 0, "日历");
            bottomNavigation.getMenu().findItem(R.id.menu_calendar)
                    .setIcon(R.drawable.selector_tabbar_calendar);
            bottomNavigation.getMenu().add(0, R.id.menu_tool, 0, "工具");
            bottomNavigation.getMenu().findItem(R.id.menu_tool)
                    .setIcon(R.drawable.selector_tabbar_my);
        }
        // Every selection is accepted by returning true and is passed on to navigateToTab.
        bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            navigateToTab(item.getItemId());
            return true;
        });
    }

    public final void navigateToTab(int itemId) {
        // Without a presenter, no tab is switched.
        if (presenter == null) return;
        String tabId;
        // Menu ids map to tab keys; any id not listed falls back to "tab_weather".
        if (itemId == R.id.menu_homepage) tabId = "tab_weather";
        else if (itemId == R.id.menu_today_weather) tabId = "tab_fifteen";
        else if (itemId == R.id.menu_forty_days) tabId = "tab_forty";
        else if (itemId == R.id.menu_air_qi_manage) tabId = "tab_aqi";
        else if (itemId == R.id.menu_calendar) tabId = "tab_calendar";
        else if (itemId == R.id.menu_video) tabId = "tab_video";
        else if (itemId == R.id.menu_tool) tabId = "tab_mine";
        else tabId = "tab_weather";
        // The presenter performs the fragment switch with this activity's fragment manager.
        presenter.switchTab(getSupportFragmentManager(), tabId);
    }

    @Override
    public void showCityItems(List<CityListItem> items) {
        // Presenter callback; it does nothing until setupCityList has created the adapter.
        if (cityAdapter != null) {
            cityAdapter.setData(items);
        }
    }

    @Override
    public void refreshCities() {
        if (cityAdapter != null) {
            cityAdapter.notifyDataSetChanged();
        }
    }

    public final void setupCityList() {
        cityAdapter = new MenuCityAdapter();
        cityAdapter.setOnItemChildClickListener((view, data, position) -> {
            // Removing a city is refused when the list is null or holds only one city, so at least
            // one always remains. With two cities, the tapped one is removed; with one, a message
            // is shown.
            if (view.getId() == R.id.closeButton) {
                List<CityInfo> cities = CityManager.getInstance().getCities();
                if (cities == null || cities.size() <= 1) {
                    EventReporter.showMessage("至少要保留一个城市");
                } else {
                    if (data != null) {
                        CityManager.getInstance().removeCity(data.getCity());
                    }
                }
            }
        });

        cityAdapter.setOnItemClickListener((data, position) -> {
            // Items without a city are ignored. Otherwise the city is selected by its id, a
            // CityChangeEvent(1) is posted on the bus, and the drawer closes.
            if (data == null || data.getCity() == null) return;
            CityManager.getInstance().selectCity(data.getCity().getId());
            EventBus.getInstance().post(new CityChangeEvent(1));
            closeDrawer();
        });

        cityAdapter.setOnEditItemListener(new BaseViewHolder.OnEditItemListener<CityListItem>() {
            @Override
            public void onEditItem(CityListItem data, int position) {
                // Only items of type 1 toggle edit mode from this callback.
                if (data.getType() == 1) {
                    cityAdapter.toggleEditMode();
                    editText.setText(cityAdapter.isEditMode() ? "完成" : "编辑");
                }
            }
        });

        cityList.setLayoutManager(new LinearLayoutManager(this));
        cityList.setAdapter(cityAdapter);

        // The drawer is widened to the full screen width; if it has no layout params yet, new
        // match-parent params with START gravity are created first.
        if (drawerContent != null) {
            ViewGroup.LayoutParams params = drawerContent.getLayoutParams();
            if (params == null) {
                params = new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.MATCH_PARENT);
                ((DrawerLayout.LayoutParams) params).gravity =  GravityCompat.START;
            }
            params.width = (int) DensityUtils.getScreenWidth(AppContextHolder.getContext());
            drawerContent.setLayoutParams(params);
        }

        // Fills the list once at setup; later rebuilds come from city and location events and from
        // opening the drawer.
        if (presenter != null) {
            presenter.buildCityItems();
        }
    }

    public final void openDrawer() {
        // The guards skip the call when the drawer is already in the wanted state.
        if (!drawerLayout.isDrawerOpen(drawerContent)) {
            drawerLayout.openDrawer(drawerContent);
        }
    }

    public final void closeDrawer() {
        if (drawerLayout.isDrawerOpen(drawerContent)) {
            drawerLayout.closeDrawer(drawerContent);
        }
    }
}
