package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import stub.sdk.SdkStubs;

/**
 * Stand-in for the Alipay payment SDK, which can't be had here. payV2 answers unpaid (result
 * status "6001", the user leaves the cashier) unless a test's own call to
 * stub.sdk.SdkStubs.alipayStatus("9000") lets it pay; the result carries the order string back.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = SdkStubs.alipayStatus();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", "9000".equals(status) ? "支付成功" : "6001".equals(status) ? "用户中途取消" : "支付失败");
        result.put("result", "9000".equals(status) ? orderInfo : "");
        return result;
    }
}
