// Stand-in for the payment SDK's subscription UPI-collect body (its class is not in this tree).
package com.cashfree.pg.core.hidden.payment.model.request;

import com.cashfree.pg.core.api.subscription.upi.CFSubsUpi;
import com.cashfree.pg.core.hidden.base.PaymentRequestObject;

import org.json.JSONException;
import org.json.JSONObject;

public final class SubsUpiCollectPaymentRequest implements PaymentRequestObject {
    private final CFSubsUpi upi;

    public SubsUpiCollectPaymentRequest(CFSubsUpi upi) {
        this.upi = upi;
    }

    @Override
    public JSONObject toJSON() {
        try {
            return new JSONObject().put("upi", new JSONObject().put("channel", "collect").put("upi_id", upi.getUpiID()));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
