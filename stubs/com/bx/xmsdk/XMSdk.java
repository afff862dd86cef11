package com.bx.xmsdk;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the XiaoMan operation-ad SDK, which can't be had here. init keeps the app key; the
 * exposure and click reports it would send to its server are kept in {@link #reports} (one line
 * each: kind, uuid, place id, place material id, material id), which tests may read.
 */
public final class XMSdk {

    public static final List<String> reports = Collections.synchronizedList(new ArrayList<>());
    static String appKey;
    static boolean debug;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void init(Application application, String key, String secret) {
        appKey = key;
    }

    public static void exposure(String uuid, String placeId, String placeMaterialId, String materialId) {
        reports.add("exposure " + uuid + " " + placeId + " " + placeMaterialId + " " + materialId);
    }

    public static void click(String uuid, String placeId, String placeMaterialId, String materialId) {
        reports.add("click " + uuid + " " + placeId + " " + placeMaterialId + " " + materialId);
    }
}
