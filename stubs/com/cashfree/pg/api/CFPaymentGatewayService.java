// Stand-in for the payment SDK's CFPaymentGatewayService (its class is not in this tree): the
// one instance that holds the app's checkout callback.
package com.cashfree.pg.api;

import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.exception.CFException;

public final class CFPaymentGatewayService {
    private static final CFPaymentGatewayService INSTANCE = new CFPaymentGatewayService();

    public CFCheckoutResponseCallback checkoutCallback;

    public static CFPaymentGatewayService getInstance() {
        return INSTANCE;
    }

    public void setCheckoutCallback(CFCheckoutResponseCallback callback) throws CFException {
        if (callback == null) throw new CFException("Callback can't be null");
        checkoutCallback = callback;
    }
}
