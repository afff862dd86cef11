/*
 * Opens VipActivity for a logged-in user with ads configured and waits for two products and an
 * empty purchase record. Purchases go through the Alipay and WeChat entries in SdkStubs. buy(n)
 * clicks product row n and waits until UserRoutes holds n + 1 orders in total, so products must be
 * bought in index order.
 */
package com.lanberia.library_uc.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorromex.weather.R;

import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.Test;
import org.robolectric.Robolectric;

import ad.config.AdConfigManager;
import ad.frequency.AdFrequencyManager;
import app.user.UserManager;
import app.user.UserTestSupport;
import f.q.c.a.pay.PayManager;
import stub.sdk.SdkStubs;
import stub.server.UserRoutes;

/**
 * The VIP page: products, orders and the pay stand-ins, which leave the user unpaid; the VIP
 * state comes only from the server's record, and a VIP user gets no ads.
 */
public class VipActivityTest extends UserTestSupport {

    private VipActivity page;

    private void open() {
        // Ad config is loaded before login, so the checks can see ads go from open to closed when
        // the user turns VIP.
        loadAdConfig();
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
    public void onlyTheServersConfirmationMakesTheUserVip() {
        open();
        // Even with this status from the SDK, the server's order stays unpaid, so the page reports
        // it unpaid and the user is not VIP.
        SdkStubs.alipayStatus("9000");
        buy(0);
        TextView message = page.findViewById(R.id.uc_message);
        waitFor(() -> "订单尚未支付".contentEquals(message.getText()));
        assertFalse(UserManager.getInstance().isVip());
        assertTrue(AdConfigManager.getInstance().isAdOpen(0));

        // The only order so far is the one buy(0) made. The user turns VIP only after the server
        // marks it paid and PayManager is told of the success.
        String orderId = UserRoutes.orders.keySet().iterator().next();
        UserRoutes.markPaid(orderId);
        PayManager.getInstance().notifyPaySuccess(orderId);
        waitFor(() -> UserManager.getInstance().isVip());
        assertEquals("已开通会员", ((TextView) page.findViewById(R.id.uc_vip_state)).getText().toString());
        assertFalse(AdConfigManager.getInstance().isAdOpen(0));
        assertFalse(AdFrequencyManager.getInstance().shouldShowLockScreen());

        // WeChat pays through its own app: the request carries the order id.
        page.findViewById(R.id.uc_pay_wechat).performClick();
        buy(1);
        waitFor(() -> SdkStubs.wechatRequests.size() == 1);
        // Takes the second order by position as the one buy(1) made; its id must arrive as the
        // WeChat request's extData.
        assertEquals(UserRoutes.orders.keySet().toArray()[1], ((PayReq) SdkStubs.wechatRequests.get(0)).extData);
    }
}
