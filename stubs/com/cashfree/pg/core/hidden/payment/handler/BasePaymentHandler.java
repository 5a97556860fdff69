// Stand-in for the payment SDK's payment handler base (its class is not in this tree): a
// handler's source and platform, the listener it reports its next step to, and the network
// callbacks a subclass answers.
package com.cashfree.pg.core.hidden.payment.handler;

import org.json.JSONObject;

public abstract class BasePaymentHandler {
    /** What a started payment (a subscription's, or a native checkout's) needs next from the SDK's screens. */
    public interface InitiatePaymentListener {
        void onSubsUpiIntent(String upiApp, String uri);

        void onSubsWebVerification();

        void onSubsUpiCollect();
    }

    protected final String source;
    protected final String platform;
    protected InitiatePaymentListener initiatePaymentListener;

    protected BasePaymentHandler(String source) {
        this.source = source;
        this.platform = source;
    }

    public abstract void initiatePayment(InitiatePaymentListener initiatePaymentListener);

    public abstract void onStart();

    public abstract void onResponse(JSONObject jsonObject);

    public abstract void onError(JSONObject jsonObject);

    protected void sendOnSubsUpiIntent(String upiApp, String uri) {
        initiatePaymentListener.onSubsUpiIntent(upiApp, uri);
    }

    protected void sendOnSubsWebVerification() {
        initiatePaymentListener.onSubsWebVerification();
    }

    protected void sendOnSubsUpiCollect() {
        initiatePaymentListener.onSubsUpiCollect();
    }
}
