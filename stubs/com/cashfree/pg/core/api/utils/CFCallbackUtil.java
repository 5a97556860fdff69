// Stand-in for the payment SDK's checkout-callback dispatch (its class is not in this tree): hands
// an order's verify or failure to the app's checkout callback on the main thread.
package com.cashfree.pg.core.api.utils;

import com.cashfree.pg.api.CFPaymentGatewayService;
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;

public final class CFCallbackUtil {
    public static void sendOnVerify(String orderId) {
        ThreadUtil.runOnUIThread(() -> {
            CFCheckoutResponseCallback callback = CFPaymentGatewayService.getInstance().checkoutCallback;
            if (callback != null) callback.onPaymentVerify(orderId);
        });
    }

    public static void sendOnFailure(String orderId, CFErrorResponse response) {
        ThreadUtil.runOnUIThread(() -> {
            CFCheckoutResponseCallback callback = CFPaymentGatewayService.getInstance().checkoutCallback;
            if (callback != null) callback.onPaymentFailure(response.getMessage(), orderId);
        });
    }
}
