/*
 * Keeps holiday data in a lazily created singleton. fetchHolidays requests it on the io scheduler
 * and handles the reply on the main thread, keeping the data in memory and writing its JSON to
 * MMKV. Errors are swallowed. getHolidays returns the copy in memory and falls back to the stored
 * JSON when nothing is loaded, so data from an earlier fetch serves until a new one succeeds.
 */
package app.zodiac;

import com.lanberia.wnl.module.calendar.bean.HolidaysBean;

import base.net.ApiResponse;
import app.network2.HolidayClient;
import app.storage.MmkvHelper;
import base.utils.JsonUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 节假日缓存
 */
public class HolidayCache {

    public HolidaysBean holidays;
    /**
     * Marking the field volatile and checking it twice in getInstance stops other threads from
     * seeing a partly built instance.
     */
    public static volatile HolidayCache instance;

    public static HolidayCache getInstance() {
        if (null == instance) {
            synchronized (HolidayCache.class) {
                if (null == instance) {
                    instance = new HolidayCache();
                }
            }
        }
        return instance;
    }

    public void fetchHolidays() {
        HolidayClient.getInstance()
                .getHolidayService()
                .getHolidays()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<HolidaysBean>>() {
                    @Override
                    public void accept(ApiResponse<HolidaysBean> response) throws Throwable {
                        // A null response or null payload leaves both the copy in memory and the
                        // stored JSON unchanged.
                        if (response != null && response.data != null) {
                            String json = JsonUtils.toJson(response.data);
                            holidays = response.data;
                            MmkvHelper.putString("sp_key_wnl_holiday", json);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {

                    }
                });
    }

    public HolidaysBean getHolidays() {
        if (holidays == null) {
            // Reads storage only while holidays is null, so once a value is loaded later calls
            // skip the read.
            holidays = JsonUtils.fromJson(MmkvHelper.getString("sp_key_wnl_holiday"), HolidaysBean.class);
        }
        return holidays;
    }
}
