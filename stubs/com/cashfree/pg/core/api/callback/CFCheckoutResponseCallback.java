// Stand-in for the payment SDK's checkout result callback (its class is not in this tree): a
// payment to verify, or a failure, for an order.
package com.cashfree.pg.core.api.callback;

public interface CFCheckoutResponseCallback {
    void onPaymentVerify(String orderId);

    void onPaymentFailure(String error, String orderId);
}
