/*
 * Runs one shared AMap location client that takes the device position, turns it into a CityInfo
 * and saves it through CityManager when it is a new city. requestLocation can show a loading
 * dialog, asks for fine and coarse location permission through RxPermissions and starts the
 * client. The listener installed in setupClient then takes the result, stores and reports it,
 * stops the client and closes the dialog. A saved new city posts LocationStatusEvent status 1, and
 * failures post status 2.
 */
package app.location;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import app.weather.main.module.city.data.CityManager;
import app.weather.main.module.city.data.model.CityInfo;
import sdk.feature.weather.module.event.LocationStatusEvent;
import app.weather.dialog.LocationDialog;
import base.AppContextHolder;
import base.log.Logger;
import sdk.suite.base.helper.EventBus;
import com.tbruyelle.rxpermissions3.RxPermissions;
import app.push.report.PushReporter;

/**
 * <p>
 * 定位管理器
 * </p>
 */
public class LocationManager {

    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile LocationManager instance;

    public AMapLocationClient client;
    /**
     * Dialog from the latest requestLocation with showLoading set; the listener and both
     * permission callbacks dismiss it if it is still showing.
     */
    public LocationDialog loadingDialog;

    public LocationManager() {
        setupClient();
    }

    /**
     * The unlocked check skips locking once the instance exists, and the second check inside the
     * lock stops two threads from each building a client.
     */
    public static LocationManager getInstance() {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager();
                }
            }
        }
        return instance;
    }

    public AMapLocationClientOption clientOption = null;

    /**
     * Runs from the constructor, so the client, listener and options exist before any request;
     * calling it again replaces the client and option objects.
     */
    public final void setupClient() {
        //初始化定位
        client = new AMapLocationClient(AppContextHolder.getAppContext());
        clientOption = new AMapLocationClientOption();
        // 设置定位回调监听
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // Only error code 0 builds and saves a CityInfo; any other code posts status 2
                    // and stops the client.
                    if (aMapLocation.getErrorCode() == 0) {
                        CityInfo cityInfo = new CityInfo();
                        cityInfo.setProvince(aMapLocation.getProvince());
                        cityInfo.setCity(aMapLocation.getCity());
                        cityInfo.setDistrict(aMapLocation.getDistrict());
                        cityInfo.setStreet(aMapLocation.getStreet());

                        // The address joins every non-empty part without separators, while the
                        // display name keeps the most specific part: province P, city C, district
                        // D and street S give address "PCDS" and display name "D S"; with no
                        // street it is "D", and with only a city it is "C".
                        StringBuilder builder = new StringBuilder();
                        String district = aMapLocation.getDistrict();
                        if (!TextUtils.isEmpty(aMapLocation.getProvince())) {
                            builder.append(aMapLocation.getProvince());
                        }

                        String displayName;
                        if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                            builder.append(aMapLocation.getCity());
                            displayName = aMapLocation.getCity();
                        } else {
                            displayName = "";
                        }

                        if (!TextUtils.isEmpty(aMapLocation.getDistrict())) {
                            builder.append(aMapLocation.getDistrict());
                            displayName = aMapLocation.getDistrict();
                        }

                        if (!TextUtils.isEmpty(aMapLocation.getStreet())) {
                            builder.append(aMapLocation.getStreet());
                            StringBuilder textName = new StringBuilder();
                            // Here the district is checked only for null, so an empty district
                            // still puts a space before the street, giving " S".
                            if (district != null) {
                                textName.append(district).append(" ");
                            }
                            displayName = textName.append(aMapLocation.getStreet()).toString();
                        }

                        cityInfo.setAddress(builder.toString());
                        cityInfo.setDisplayName(displayName);
                        cityInfo.setLatitude(aMapLocation.getLatitude());
                        cityInfo.setLongitude(aMapLocation.getLongitude());
                        cityInfo.setLocationType(1);

                        //判断是否是新的城市
                        boolean ret = CityManager.getInstance().isNewCity(cityInfo);
                        if (ret) {
                            CityManager.getInstance().saveCity(cityInfo);
                            EventBus.getInstance().post(new LocationStatusEvent(1));
                            PushReporter.getInstance().report();
                        }

                        // Stopping after the first result makes each request a single fix, and a
                        // later requestLocation starts the client again.
                        if (client != null) {
                            client.stopLocation();
                        }
                    } else {
                        EventBus.getInstance().post(new LocationStatusEvent(2));
                        if (client != null) {
                            client.stopLocation();
                        }
                    }

                    // Runs after both success and error, but a null location skips it and leaves
                    // the dialog showing.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }
        });

        //高精度模式
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks for a fix every 2 * 1000 = 2000 milliseconds while the client runs, though the
        // listener stops it after the first result.
        clientOption.setInterval(2 * 1000);
        client.setLocationOption(clientOption);
    }

    public final void requestLocation(Activity activity, RxPermissions permissionRequest, boolean showLoading) {
        // A null or finishing activity, or no permission helper, ends the request before any
        // dialog is shown or event is posted.
        if (activity == null || activity.isFinishing() || permissionRequest == null) {
            return;
        }

        if (showLoading) {
            // A dialog still showing from an earlier request is closed before the field is
            // replaced, so only one loading dialog is tracked at a time.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = new LocationDialog(activity);
            loadingDialog.show();
        }

        permissionRequest.request(Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        // With no client the request returns without posting an event or closing
                        // the dialog.
                        if (client == null) {
                            return;
                        }
                        client.startLocation();
                    } else {
                        // A denied permission and an error from the permission stream end the same
                        // way: a status 2 event, the dialog closed and an error logged.
                        EventBus.getInstance().post(new LocationStatusEvent(2));
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        Logger.error("location accept false");
                    }
                }, throwable -> {
                    EventBus.getInstance().post(new LocationStatusEvent(2));
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Logger.error("location permissions error");
                });
    }

    public void requestLocationFromFragment(Fragment fragment, boolean showLoading) {
        if (fragment == null) {
            return;
        }

        // RxPermissions is built on the fragment while the request runs against its host activity;
        // a detached fragment gives a null activity, which requestLocation rejects.
        RxPermissions permissionRequest = new RxPermissions(fragment);
        requestLocation(fragment.getActivity(), permissionRequest, showLoading);
    }

    public void requestLocationFromActivity(FragmentActivity activity, boolean showLoading) {
        RxPermissions permissionRequest = new RxPermissions(activity);
        requestLocation(activity, permissionRequest, showLoading);
    }
}
