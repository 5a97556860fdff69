// Stand-in for the payment SDK's subscription-callback dispatch (its class is not in this tree):
// hands a subscription's verify or failure to the merchant's subscription callback on the main
// thread.
package com.cashfree.pg.core.api.utils;

import com.cashfree.pg.core.api.CFCorePaymentGatewayService;
import com.cashfree.pg.core.api.callback.CFSubscriptionResponseCallback;

public final class CFSubscriptionCallbackUtil {
    public static void sendOnVerify(CFSubscriptionResponse response) {
        ThreadUtil.runOnUIThread(() -> {
            CFSubscriptionResponseCallback callback = CFCorePaymentGatewayService.getInstance().subscriptionCallback;
            if (callback != null) callback.onSubscriptionVerify(response);
        });
    }

    public static void sendOnFailure(CFErrorResponse response) {
        ThreadUtil.runOnUIThread(() -> {
            CFSubscriptionResponseCallback callback = CFCorePaymentGatewayService.getInstance().subscriptionCallback;
            if (callback != null) callback.onSubscriptionFailure(response);
        });
    }
}
