// Stand-in for the payment SDK's subscription card, e-NACH and UPI-collect handlers (their classes
// are not in this tree): posts the payment, stores the URL the gateway answers with and opens the
// collect's verification sheet or, for a card or e-NACH, the web authentication; an error goes to
// the subscription callback.
package com.cashfree.pg.core.hidden.payment.handler;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.core.api.subscription.CFSubsPayment;
import com.cashfree.pg.core.api.subscription.card.CFSubsCardPayment;
import com.cashfree.pg.core.api.subscription.enach.CFSubsNetBankingPayment;
import com.cashfree.pg.core.api.subscription.upi.CFSubsUpiPayment;
import com.cashfree.pg.core.api.utils.CFSubscriptionCallbackUtil;
import com.cashfree.pg.core.api.utils.CFUtil;
import com.cashfree.pg.core.api.utils.ThreadUtil;
import com.cashfree.pg.core.hidden.network.NetworkService;
import com.cashfree.pg.core.hidden.payment.model.request.InitiateSubsPaymentRequest;
import com.cashfree.pg.core.hidden.payment.model.request.SubsCardPaymentRequest;
import com.cashfree.pg.core.hidden.payment.model.request.SubsNetBankingPaymentRequest;
import com.cashfree.pg.core.hidden.payment.model.request.SubsUpiCollectPaymentRequest;
import com.cashfree.pg.core.hidden.payment.model.response.PaymentResponse;
import com.cashfree.pg.core.hidden.payment.model.response.UPIIntentData;

import org.json.JSONObject;

public final class CFSubsPaymentHandler extends BasePaymentHandler {
    private final CFSubsPayment payment;
    private final NetworkService networkService;

    public CFSubsPaymentHandler(CFSubsPayment payment, NetworkService networkService) {
        super("subscription-element");
        this.payment = payment;
        this.networkService = networkService;
    }

    @Override
    public void initiatePayment(InitiatePaymentListener initiatePaymentListener) {
        this.initiatePaymentListener = initiatePaymentListener;
        CFSession session = payment.getCfSession();
        if (payment instanceof CFSubsCardPayment) {
            networkService.makeSubsCardPaymentRequest(new InitiateSubsPaymentRequest<>(session,
                    new SubsCardPaymentRequest(((CFSubsCardPayment) payment).getCfCard()), platform), this);
        } else if (payment instanceof CFSubsNetBankingPayment) {
            networkService.makeSubsNetBankingPaymentRequest(new InitiateSubsPaymentRequest<>(session,
                    new SubsNetBankingPaymentRequest(((CFSubsNetBankingPayment) payment).getCfSubsNetBanking()), platform), this);
        } else {
            networkService.makeSubsUpiCollectPaymentRequest(new InitiateSubsPaymentRequest<>(session,
                    new SubsUpiCollectPaymentRequest(((CFSubsUpiPayment) payment).getCfSubsUpi()), platform), this);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        CFPersistence.getInstance().storeURL(new PaymentResponse<>(jsonObject, new UPIIntentData()).getData().getUri());
        ThreadUtil.runOnUIThread(payment instanceof CFSubsUpiPayment ? this::sendOnSubsUpiCollect : this::sendOnSubsWebVerification);
    }

    @Override
    public void onError(JSONObject jsonObject) {
        CFSubscriptionCallbackUtil.sendOnFailure(CFUtil.getResponseFromError(jsonObject));
    }
}
