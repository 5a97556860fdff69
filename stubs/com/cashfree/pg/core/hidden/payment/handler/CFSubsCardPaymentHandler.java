// Stand-in for the payment SDK's subscription card handler (its class is not in this tree):
// posts the card, stores the authentication URL the gateway answers with and opens the web
// authentication; an error goes to the subscription callback.
package com.cashfree.pg.core.hidden.payment.handler;

import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.core.api.subscription.card.CFSubsCardPayment;
import com.cashfree.pg.core.api.utils.CFSubscriptionCallbackUtil;
import com.cashfree.pg.core.api.utils.CFUtil;
import com.cashfree.pg.core.api.utils.ThreadUtil;
import com.cashfree.pg.core.hidden.network.NetworkService;
import com.cashfree.pg.core.hidden.payment.model.request.InitiateSubsPaymentRequest;
import com.cashfree.pg.core.hidden.payment.model.request.SubsCardPaymentRequest;
import com.cashfree.pg.core.hidden.payment.model.response.PaymentResponse;
import com.cashfree.pg.core.hidden.payment.model.response.UPIIntentData;

import org.json.JSONObject;

public final class CFSubsCardPaymentHandler extends BasePaymentHandler {
    private final CFSubsCardPayment payment;
    private final NetworkService networkService;

    public CFSubsCardPaymentHandler(CFSubsCardPayment payment, NetworkService networkService) {
        super("subscription-element");
        this.payment = payment;
        this.networkService = networkService;
    }

    @Override
    public void initiatePayment(InitiatePaymentListener initiatePaymentListener) {
        this.initiatePaymentListener = initiatePaymentListener;
        networkService.makeSubsCardPaymentRequest(new InitiateSubsPaymentRequest<>(payment.getCfSession(),
                new SubsCardPaymentRequest(payment.getCfCard()), platform), this);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        CFPersistence.getInstance().storeURL(new PaymentResponse<>(jsonObject, new UPIIntentData()).getData().getUri());
        ThreadUtil.runOnUIThread(this::sendOnSubsWebVerification);
    }

    @Override
    public void onError(JSONObject jsonObject) {
        CFSubscriptionCallbackUtil.sendOnFailure(CFUtil.getResponseFromError(jsonObject));
    }
}
