/*
 * Mutable holder for one payment's parameters, read by PayManager. payAlipay uses payInfo and
 * orderId, while payWechat copies the seven WeChat fields into a PayReq and puts orderId into its
 * extData. Each setter returns the same object, so an order can be built in one chained
 * expression. Nothing here validates values; PayManager checks only that payInfo is non-empty.
 */
package f.q.c.a.pay;

public class PayOrder {


    /**
     * This field has no setter, so callers assign the public field directly.
     */
    public String type;

    //支付宝参数
    public String payInfo;
    /**
     * Order number used by both payment paths: reported to listeners on Alipay success, and sent
     * as extData for WeChat.
     */
    public String orderId;

    //微信参数
    public String appId;
    public String nonceStr;
    public String packageValue;
    public String partnerId;
    public String prepayId;
    public String sign;
    /**
     * Copied as a String straight into PayReq.timeStamp, with no conversion.
     */
    public String timeStamp;

    public String getPayInfo() {
        return payInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getAppId() {
        return appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getType() {
        return type;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    /**
     * Each setter returns this so that calls can be chained.
     */
    public PayOrder setPayInfo(String payInfo) {
        this.payInfo = payInfo;
        return this;
    }

    public PayOrder setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public PayOrder setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public PayOrder setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
        return this;
    }

    public PayOrder setPackageValue(String packageValue) {
        this.packageValue = packageValue;
        return this;
    }

    public PayOrder setPartnerId(String partnerId) {
        this.partnerId = partnerId;
        return this;
    }

    public PayOrder setPrepayId(String prepayId) {
        this.prepayId = prepayId;
        return this;
    }

    public PayOrder setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public PayOrder setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

}
