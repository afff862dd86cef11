package com.lanberia.library_uc.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorromex.weather.R;

import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import ad.config.AdConfigManager;
import ad.frequency.AdFrequencyManager;
import adsdk.AdManager;
import app.user.UserManager;
import app.user.UserTestSupport;
import f.q.c.a.pay.PayListener;
import f.q.c.a.pay.PayManager;
import stub.sdk.SdkStubs;
import stub.server.AdRoutes;
import stub.server.UserRoutes;
import app.storage.MmkvHelper;

/**
 * The VIP page: products, orders and the pay stand-ins, which leave the user unpaid; the VIP
 * state comes only from the server's record, and a VIP user gets no ads.
 */
public class VipActivityTest extends UserTestSupport {

    private VipActivity page;

    private void open() {
        AdRoutes.reset();
        AdConfigManager.sInstance = null;
        AdManager.getInstance().preload();
        waitFor(() -> MmkvHelper.getString("sp_key_ad_config") != null);
        login();
        page = Robolectric.buildActivity(VipActivity.class).setup().get();
        LinearLayout products = page.findViewById(R.id.uc_product_list);
        waitFor(() -> products.getChildCount() == 2);
        waitFor(() -> "购买记录：0 条".contentEquals(((TextView) page.findViewById(R.id.uc_records)).getText()));
    }

    private void buy(int product) {
        ((LinearLayout) page.findViewById(R.id.uc_product_list)).getChildAt(product).performClick();
        waitFor(() -> UserRoutes.orders.size() == product + 1);
    }

    @Test
    public void theStandInsLeaveTheUserUnpaid() throws Exception {
        open();
        List<String> heard = new ArrayList<>();
        PayManager.getInstance().addListener(new PayListener() {
            @Override
            public void onPaySuccess(String orderNo) {
                heard.add(orderNo);
            }

            @Override
            public void onPayFailure(String msg) {
                heard.add(msg);
            }
        });
        buy(0);
        page.findViewById(R.id.uc_pay_wechat).performClick();
        buy(1);
        waitFor(() -> SdkStubs.wechatRequests.size() == 1);
        assertEquals(UserRoutes.orders.keySet().toArray()[1], ((PayReq) SdkStubs.wechatRequests.get(0)).extData);
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(heard.isEmpty());
        assertFalse(UserManager.getInstance().isVip());
        assertEquals("未开通会员", ((TextView) page.findViewById(R.id.uc_vip_state)).getText().toString());
    }

    @Test
    public void onlyTheServersConfirmationMakesTheUserVip() {
        open();
        SdkStubs.alipayStatus("9000");
        buy(0);
        TextView message = page.findViewById(R.id.uc_message);
        waitFor(() -> "订单尚未支付".contentEquals(message.getText()));
        assertFalse(UserManager.getInstance().isVip());
        assertTrue(AdConfigManager.getInstance().isAdOpen(0));

        String orderId = UserRoutes.orders.keySet().iterator().next();
        UserRoutes.markPaid(orderId);
        PayManager.getInstance().notifyPaySuccess(orderId);
        waitFor(() -> UserManager.getInstance().isVip());
        assertEquals("已开通会员", ((TextView) page.findViewById(R.id.uc_vip_state)).getText().toString());
        assertFalse(AdConfigManager.getInstance().isAdOpen(0));
        assertFalse(AdFrequencyManager.getInstance().shouldShowLockScreen());
    }
}
