// Stand-in for the payment SDK's handlers of native checkout payments (their classes are not in
// this tree): posts the payment for its session's order, stores the URL the gateway answers with
// and opens it: a UPI link in the chosen UPI app, a page in the web authentication. An error goes
// to the checkout callback.
package com.cashfree.pg.core.hidden.payment.handler;

import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.core.api.upi.CFUPIPayment;
import com.cashfree.pg.core.api.utils.CFCallbackUtil;
import com.cashfree.pg.core.api.utils.CFUtil;
import com.cashfree.pg.core.api.utils.ThreadUtil;
import com.cashfree.pg.core.hidden.network.NetworkService;
import com.cashfree.pg.core.hidden.payment.model.request.OrderPayRequest;
import com.cashfree.pg.core.hidden.payment.model.response.PaymentResponse;
import com.cashfree.pg.core.hidden.payment.model.response.UPIIntentData;

import org.json.JSONObject;

public final class CFOrderPaymentHandler extends BasePaymentHandler {
    private final CFPayment payment;
    private final OrderPayRequest request;
    private final NetworkService networkService;

    /** Throws for a payment the native checkout doesn't take. */
    public CFOrderPaymentHandler(CFPayment payment, NetworkService networkService) throws CFException {
        super("element");
        this.payment = payment;
        this.request = new OrderPayRequest(payment);
        this.networkService = networkService;
    }

    @Override
    public void initiatePayment(InitiatePaymentListener initiatePaymentListener) {
        this.initiatePaymentListener = initiatePaymentListener;
        networkService.makeOrderPayRequest(request, this);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        String url = new PaymentResponse<>(jsonObject, new UPIIntentData()).getData().getUri();
        CFPersistence.getInstance().storeURL(url);
        String upiApp = payment instanceof CFUPIPayment ? ((CFUPIPayment) payment).getCFUPI().getUpiID() : null;
        ThreadUtil.runOnUIThread(() -> {
            if (url != null && url.startsWith("upi:")) sendOnSubsUpiIntent(upiApp, url);
            else sendOnSubsWebVerification();
        });
    }

    @Override
    public void onError(JSONObject jsonObject) {
        CFCallbackUtil.sendOnFailure(payment.getCfSession().getOrderId(), CFUtil.getResponseFromError(jsonObject));
    }
}
