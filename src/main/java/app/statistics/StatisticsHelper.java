/*
 * Sends analytics events two ways. reportEvent wraps a single event into a JSON payload built from
 * buildCommonParams (app and device fields) and buildEventsJson (the events), encodes it with
 * CodecUtils and posts it through HttpClient on a background thread. It then forwards the event
 * name to Umeng through onEvent. Both builders catch their own exceptions and return whatever they
 * have built so far, so reporting never throws to the caller.
 */
package app.statistics;

import android.os.Build;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import base.AppContextHolder;
import app.codec.CodecUtils;
import base.net.ApiResponse;
import base.log.Logger;
import app.network.HttpClient;
import app.common.util.DensityUtils;
import common.util.AppInfoHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据埋点工具类，提供数据埋点方法的调用
 */
public class StatisticsHelper {

    /**
     * 组装公共参数
     */
    public static JSONObject buildCommonParams() {

        // A JSON failure part way through leaves only the keys put before it; the partly filled
        // object is still returned.
        JSONObject lCommonParams = new JSONObject();
        try {
            String lNCid = AppInfoHelper.getNCid(AppContextHolder.getInstance());
            String lCid = AppInfoHelper.getCid(AppContextHolder.getInstance());
            String lPg = AppInfoHelper.getPackageName(AppContextHolder.getInstance());
            String lVname = AppContextHolder.getInstance().getVersionName();
            String lVcode = String.valueOf(AppContextHolder.getInstance().getVersionCode());
            String lOs = String.valueOf(Build.VERSION.SDK_INT);
            String lBrand = Build.BRAND != null ? Build.BRAND : "unknown";
            String lModel = Build.MODEL != null ? Build.MODEL : "unknown";
            String lUid = DensityUtils.getUid();
            String lUuid = AppContextHolder.getInstance().getUuid();
            // v_os carries the same SDK_INT value as os.
            String lVos = String.valueOf(String.valueOf(Build.VERSION.SDK_INT));

            // Null lookups fall back to "unknown" for cid, n_cid and model, and to an empty string
            // for the others, so every key is present whenever this block completes.
            lCommonParams.put("cid", lCid != null ? lCid : "unknown");
            lCommonParams.put("n_cid", lNCid != null ? lNCid : "unknown");
            lCommonParams.put("pg", lPg != null ? lPg : "");
            lCommonParams.put("v_name", lVname != null ? lVname : "");
            lCommonParams.put("v_code", lVcode != null ? lVcode : "");
            lCommonParams.put("os", lOs != null ? lOs : "");
            lCommonParams.put("v_os", lVos != null ? lVos : "");
            lCommonParams.put("brand", lBrand != null ? lBrand : "");
            lCommonParams.put("model", lModel != null ? lModel : "unknown");
            lCommonParams.put("uid", lUid != null ? lUid : "");
            lCommonParams.put("uuid", lUuid != null ? lUuid : "");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return lCommonParams;
    }


    /**
     * 组装
     */
    public static JSONArray buildEventsJson(List<StatisticsEvent> lEvents) {

        JSONArray lEventsJson = new JSONArray();

        // A null list yields an empty array rather than null.
        if (lEvents == null) {
            return lEventsJson;
        }

        try {
            for (StatisticsEvent lEvent : lEvents) {

                // Null events and events with no name are skipped rather than sent.
                if (lEvent == null || TextUtils.isEmpty(lEvent.getEventName())) {
                    continue;
                }

                JSONObject lEventItemA = new JSONObject();

                lEventItemA.put("event", lEvent.getEventName());

                if (lEvent.getParams() != null) {
                    Set<Map.Entry<String, String>> lEventSet = lEvent.getParams().entrySet();
                    JSONObject lEventItemB = new JSONObject();

                    for (Map.Entry<String, String> lMapItem : lEvent.getParams().entrySet()) {
                        // Entries with a null key or value are dropped; for example, {a=1, b=null}
                        // becomes {"a":"1"}.
                        if (lMapItem.getKey() == null || lMapItem.getValue() == null) {
                            continue;
                        }

                        lEventItemB.put(lMapItem.getKey(), lMapItem.getValue());
                    }

                    lEventItemA.put("params", lEventItemB);
                }

                // Each element has the shape {"event": name, "params": {...}}, and params is left
                // out when the map is null.
                lEventsJson.put(lEventItemA);
            }

        } catch (Exception e) {
            // An exception ends the loop, and only the events appended before it are returned.
            e.printStackTrace();
        }


        return lEventsJson;
    }

    /**
     * 友盟统计
     */
    public static void onEvent(String event) {
        // Skips reporting when the application context is not yet available.
        if (AppContextHolder.getInstance() == null) {
            return;
        }

        if (TextUtils.isEmpty(event)) {
            return;
        }

        Logger.d("Statistic", "event:" + event);
        MobclickAgent.onEvent(AppContextHolder.getInstance(), event);
    }

    /**
     * 在线数据埋点
     */
    public static void reportEvent(StatisticsEvent event) {
        // Unnamed events are dropped before any network or Umeng call.
        if (event == null || TextUtils.isEmpty(event.getEventName())) {
            return;
        }

        List<StatisticsEvent> lEvents = new ArrayList<>();
        lEvents.add(event);

        try {
            // The payload takes the form {"common": {...}, "data": [...]}.
            JSONObject lReportParam = new JSONObject();
            JSONObject lCommonParams = buildCommonParams();
            if (lCommonParams != null) {
                lReportParam.put("common", lCommonParams);
            }

            JSONArray lEventArray = buildEventsJson(lEvents);

            if (lEventArray != null) {
                lReportParam.put("data", lEventArray);
            }


            // The whole JSON text is passed through CodecUtils before being sent as the single
            // request parameter.
            String lParam = CodecUtils.encode(lReportParam.toString());


            // The request runs on the io scheduler and delivers on the main thread; both callbacks
            // are empty, so responses and network errors are ignored, and the error consumer keeps
            // errors from surfacing as undelivered.
            HttpClient.getInstance()
                    .getApi()
                    .reportEvents(lParam)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ApiResponse<Object>>() {
                        @Override
                        public void accept(ApiResponse<Object> object){

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {

                        }
                    });

        } catch (Exception e) {
            // A failure here skips only the server report; the Umeng call below still runs.
            e.printStackTrace();
        }


        //友盟
        onEvent(event.getEventName());


    }
}
