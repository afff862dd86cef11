/*
 * Receives payment outcomes fanned out by PayManager: an order number on success, a message on
 * failure.
 */
package f.q.c.a.pay;

public interface PayListener {

    void onPaySuccess(String orderNo);

    void onPayFailure(String msg); // 支付失败

}
