// Stand-in for the payment SDK's subscription card body (its class is not in this tree).
package com.cashfree.pg.core.hidden.payment.model.request;

import com.cashfree.pg.core.api.subscription.card.CFSubsCard;
import com.cashfree.pg.core.hidden.base.PaymentRequestObject;

import org.json.JSONException;
import org.json.JSONObject;

public final class SubsCardPaymentRequest implements PaymentRequestObject {
    private final CFSubsCard card;

    public SubsCardPaymentRequest(CFSubsCard card) {
        this.card = card;
    }

    @Override
    public JSONObject toJSON() {
        try {
            return new JSONObject().put("card", new JSONObject().put("channel", card.getChannel())
                    .put("card_number", card.getCardNumber()).put("card_holder_name", card.getCardHolderName())
                    .put("card_expiry_mm", card.getCardExpiryMonth()).put("card_expiry_yy", card.getCardExpiryYear())
                    .put("card_cvv", card.getCardCvv()));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
