// Stand-in for the payment SDK's CFPayLaterPaymentHandler (its class is not in this tree; this tree holds no screen
// that starts it): hands a payment response to the checkout callback as a verify of its order.
package com.cashfree.pg.core.hidden.payment.handler;

import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.core.api.utils.CFCallbackUtil;
import com.cashfree.pg.core.hidden.payment.model.response.PaymentResponse;

public final class CFPayLaterPaymentHandler {
    public static void handleResponse(CFPayLaterPaymentHandler handler, PaymentResponse response) {
        CFCallbackUtil.sendOnVerify(CFPersistence.getInstance().getOrderId());
    }
}
