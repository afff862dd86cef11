/*
 * Starts Alipay or WeChat SDK payments from a PayOrder and passes outcomes to registered
 * PayListener objects. payAlipay runs the SDK call on an IO thread. Back on the main thread, it
 * notifies listeners only when the parsed result status is 9000; any other status or error
 * produces no callback. payWechat only hands a request to the WeChat SDK and notifies no one
 * itself, so its result reaches listeners only if code outside this class calls notifyPaySuccess
 * or notifyPayFailure. The listener list belongs to the PayManager instance.
 */
package f.q.c.a.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.user.PayResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 支付管理器
 */
public class PayManager {

    /**
     * Shared instance created lazily by getInstance. The constructor is public, so other instances
     * with their own listener lists can also exist.
     */
    public static PayManager instance;
    /**
     * Listeners are kept in the order they were added. A listener added twice appears twice and is
     * notified twice.
     */
    public List<PayListener> listeners;

    /**
     * 获取实例
     */
    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    public PayManager() {
        listeners = new ArrayList<>();
    }

    /**
     * 支付宝支付
     */
    public void payAlipay(Activity activity, PayOrder order) {
        // A null activity or order returns at once, and no listener hears anything.
        if (activity == null || order == null) {
            return;
        }
        String payInfo = order.getPayInfo();
        String orderNo = order.getOrderId();
        // TextUtils.isEmpty covers both null and empty payInfo; either one also returns without
        // telling any listener.
        if (TextUtils.isEmpty(payInfo)) {
            // 支付参数错误
            return;
        }
        // payV2 blocks until the payment flow ends, so it runs on an IO thread. The result map is
        // observed on the main thread, which means listener callbacks also run there.
        Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> emitter) throws Throwable {
                PayTask payTask = new PayTask(activity);
                Map<String, String> result = payTask.payV2(payInfo, true);
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            // parse() runs on the raw SDK map before the status is read.
            PayResult payResult = new PayResult(result);
            payResult.parse();
            String resultStatus = payResult.getResultStatus();
            // TextUtils.equals is null-safe, so a missing status simply fails this check. Only
            // 9000 notifies listeners, using the orderNo captured before the async call. Other
            // statuses, and errors swallowed by the empty handler below, end with no callback.
            if (TextUtils.equals(resultStatus, "9000")) {
                notifyPaySuccess(orderNo);
            }
        }, throwable -> {
        });
    }

    /**
     * 微信支付
     */
    public void payWechat(final Activity activity, PayOrder order) {
        // A null activity or order returns without sending any request.
        if (activity == null || order == null) {
            return;
        }
        // A new IWXAPI is created for each payment, and the app id comes only from the order's
        // appId field on the request.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
        PayReq request = new PayReq();
        request.appId = order.getAppId();
        request.partnerId = order.getPartnerId();
        request.prepayId = order.getPrepayId();
        request.packageValue = order.getPackageValue();
        request.nonceStr = order.getNonceStr();
        request.timeStamp = order.getTimeStamp();
        request.sign = order.getSign();
        // The order number travels in extData, the only place this path records it.
        request.extData = order.getOrderId();
        // sendReq hands the request to the WeChat app; this method itself calls no listener.
        msgApi.sendReq(request);
    }

    /**
     * Calls onPaySuccess on each listener in the order they were added, on the caller's thread.
     */
    public void notifyPaySuccess(String orderNo) {
        if (listeners != null) {
            for (PayListener listener : listeners) {
                listener.onPaySuccess(orderNo);
            }
        }
    }

    /**
     * Passes the failure message to each listener in the order they were added, on the caller's
     * thread.
     */
    public void notifyPayFailure(String msg) {
        if (listeners != null) {
            for (PayListener listener : listeners) {
                listener.onPayFailure(msg);
            }
        }
    }

    /**
     * Null listeners are ignored. The same listener can be added more than once.
     */
    public void addListener(PayListener listener) {
        if (listener == null || listeners == null) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * A listener that is not registered makes this a no-op. List.remove drops only the first
     * occurrence, so a listener added twice stays registered once.
     */
    public void removeListener(PayListener listener) {
        if (listener == null || listeners == null || !listeners.contains(listener)) {
            return;
        }
        listeners.remove(listener);
    }

}
