package com.bx.xmsdk.util;

import com.bx.xmsdk.bean.MaterialBean;

import stub.ads.AdStubs;

/**
 * Stand-in for the XiaoMan creative loader: answers a plain creative for the place on the main
 * looper, or onFailure when stub.ads.AdStubs says the place id has no fill.
 */
public class MaterialTm {

    public interface Callback {
        void onSuccess(MaterialBean data);

        void onFailure(String code, String msg);
    }

    public void loadMaterialData(String uuid, String placeId, Callback callback) {
        AdStubs.answer(AdStubs.fills(placeId),
                () -> callback.onSuccess(new MaterialBean(placeId + "-1", placeId + "-m1", "小满推荐 " + placeId, "去看看", null)),
                () -> callback.onFailure(String.valueOf(AdStubs.NO_FILL_CODE), AdStubs.NO_FILL_MSG));
    }
}
