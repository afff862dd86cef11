/*
 * Holds the server's reply to an order request, with one getter per field and no setters, so the
 * values come from whatever deserialises the response. A caller reads the fields of the pay
 * channel it used and should expect the others to be null.
 */
package com.lanberia.library_uc.uc.bean;

/**
 * A created order with what the chosen pay channel needs (Alipay: payInfo; WeChat: the PayReq
 * fields).
 */
public class OrderBean {

    private String orderId;
    private String payInfo;
    private String appId;
    private String partnerId;
    private String prepayId;
    /**
     * Holds the value for the WeChat pay request's package field; it is named packageValue because
     * package is a Java keyword.
     */
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getOrderId() {
        return orderId;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
