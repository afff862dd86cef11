/*
 * On creation the page registers for pay results and user updates, shows the VIP state and starts
 * two requests. The product list becomes one button per product, and the purchase records are
 * shown as a count. A product button sends an encoded order request using the pay type checked at
 * that moment, and the server's order fields go into a PayOrder handed to PayManager. Each request
 * runs on the io scheduler and answers on the main thread. All of them are kept in one
 * CompositeDisposable that onDestroy clears, so their subscriptions end before the views are gone.
 */
package com.lanberia.library_uc.uc;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorromex.baselib.base.BaseActivity;
import com.dorromex.weather.R;
import com.lanberia.library_uc.uc.bean.OrderBean;
import com.lanberia.library_uc.uc.bean.UserBean;
import com.lanberia.library_uc.uc.bean.VipProductBean;

import app.codec.CodecUtils;
import app.user.UserManager;
import f.q.c.a.api.ApiService;
import f.q.c.a.callback.UserUpdateCallback;
import f.q.c.a.pay.PayListener;
import f.q.c.a.pay.PayManager;
import f.q.c.a.pay.PayOrder;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * The VIP page: the products on sale, the user's purchase records, and a purchase through Alipay
 * or WeChat. A reported payment is checked with the server (queryOrder); only then is the user
 * fetched again, so the VIP state always comes from the server's user record.
 */
@Route(path = "/uc/vip")
public class VipActivity extends BaseActivity implements PayListener, UserUpdateCallback {

    private TextView stateView;
    private TextView messageView;
    private TextView recordsView;
    private LinearLayout productList;
    private RadioGroup payType;
    /**
     * Each request below adds its subscription here.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uc_vip);
        stateView = findViewById(R.id.uc_vip_state);
        messageView = findViewById(R.id.uc_message);
        recordsView = findViewById(R.id.uc_records);
        productList = findViewById(R.id.uc_product_list);
        payType = findViewById(R.id.uc_pay_type);
        PayManager.getInstance().addListener(this);
        UserManager.getInstance().addUserListener(this);
        showState();
        loadProducts();
        loadRecords();
    }

    @Override
    public void onDestroy() {
        PayManager.getInstance().removeListener(this);
        UserManager.getInstance().removeUserListener(this);
        disposables.clear();
        super.onDestroy();
    }

    private ApiService service() {
        // Looked up again on every call; the activity keeps no reference to the service.
        return ApiService.ApiServiceProvider.getInstance().getService();
    }

    private void showState() {
        // Reads UserManager's VIP flag. The label is refreshed only in onCreate and on user
        // updates.
        stateView.setText(UserManager.getInstance().isVip() ? R.string.uc_vip_on : R.string.uc_vip_off);
    }

    private void loadProducts() {
        disposables.add(service().getProductList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A non-zero code, no data or no list shows the server's message and adds no
                    // buttons.
                    if (response.code != 0 || response.data == null || response.data.getList() == null) {
                        messageView.setText(response.msg);
                        return;
                    }
                    // Buttons are only ever appended, and this runs once for each onCreate.
                    for (VipProductBean.Product product : response.data.getList()) {
                        Button button = new Button(this);
                        button.setText(product.getName() + "  " + product.getPrice());
                        // Each button captures its own product from its loop pass, so a tap orders
                        // the product shown on that button.
                        button.setOnClickListener(v -> createOrder(product.getId()));
                        productList.addView(button);
                    }
                }, throwable -> messageView.setText(R.string.uc_network_error)));
    }

    private void loadRecords() {
        disposables.add(service().getPurchaseRecord("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A failing code is silent here; only a network error shows a message. With
                    // three records, uc_records is filled with 3.
                    if (response.code == 0 && response.data != null && response.data.getList() != null) {
                        recordsView.setText(getString(R.string.uc_records, response.data.getList().size()));
                    }
                }, throwable -> messageView.setText(R.string.uc_network_error)));
    }

    private void createOrder(String productId) {
        // The pay type is read when the product is tapped and kept in wechat for the reply.
        // Changing the radio button while the request is running does not change the channel.
        final boolean wechat = payType.getCheckedRadioButtonId() == R.id.uc_pay_wechat;
        String data = null;
        try {
            JSONObject params = new JSONObject();
            params.put("productId", productId);
            params.put("payType", wechat ? "wechat" : "alipay");
            // If building or encoding fails, the exception is printed, data stays null, and
            // createOrder is still called with it.
            data = CodecUtils.encode(params.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        disposables.add(service().createOrder(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code != 0 || response.data == null) {
                        messageView.setText(response.msg);
                        return;
                    }
                    OrderBean order = response.data;
                    // Every order field is copied into one PayOrder, and the same object goes to
                    // whichever channel was chosen.
                    PayOrder payOrder = new PayOrder()
                            .setOrderId(order.getOrderId())
                            .setPayInfo(order.getPayInfo())
                            .setAppId(order.getAppId())
                            .setPartnerId(order.getPartnerId())
                            .setPrepayId(order.getPrepayId())
                            .setPackageValue(order.getPackageValue())
                            .setNonceStr(order.getNonceStr())
                            .setTimeStamp(order.getTimeStamp())
                            .setSign(order.getSign());
                    if (wechat) {
                        PayManager.getInstance().payWechat(this, payOrder);
                    } else {
                        PayManager.getInstance().payAlipay(this, payOrder);
                    }
                }, throwable -> messageView.setText(R.string.uc_network_error)));
    }

    @Override
    public void onPaySuccess(String orderNo) {
        // A payment reported as successful is first checked with the server. Only paid == 1
        // refreshes the user; any other answer shows uc_pay_unconfirmed.
        disposables.add(service().queryOrder(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code == 0 && response.data != null && response.data.getPaid() == 1) {
                        // The VIP label changes only when the refreshed user reaches
                        // onUserUpdated.
                        UserManager.getInstance().fetchUserInfo();
                    } else {
                        messageView.setText(R.string.uc_pay_unconfirmed);
                    }
                }, throwable -> messageView.setText(R.string.uc_network_error)));
    }

    @Override
    public void onPayFailure(String msg) {
        // Shows the payment layer's message unchanged.
        messageView.setText(msg);
    }

    @Override
    public void onUserUpdated(UserBean user) {
        showState();
    }
}
