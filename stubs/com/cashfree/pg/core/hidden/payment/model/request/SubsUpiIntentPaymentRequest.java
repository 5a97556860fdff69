// Stand-in for the payment SDK's subscription UPI-intent body (its class is not in this tree).
package com.cashfree.pg.core.hidden.payment.model.request;

import com.cashfree.pg.core.api.subscription.upi.CFSubsUpi;
import com.cashfree.pg.core.hidden.base.PaymentRequestObject;

import org.json.JSONException;
import org.json.JSONObject;

public final class SubsUpiIntentPaymentRequest implements PaymentRequestObject {
    private final CFSubsUpi upi;

    public SubsUpiIntentPaymentRequest(CFSubsUpi upi) {
        this.upi = upi;
    }

    @Override
    public JSONObject toJSON() {
        try {
            return new JSONObject().put("upi", new JSONObject().put("channel", "link").put("upi_app", upi.getUpiID()));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
