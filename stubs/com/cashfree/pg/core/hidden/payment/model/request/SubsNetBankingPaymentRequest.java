// Stand-in for the payment SDK's subscription e-NACH body (its class is not in this tree).
package com.cashfree.pg.core.hidden.payment.model.request;

import com.cashfree.pg.core.api.subscription.enach.CFSubsNetBanking;
import com.cashfree.pg.core.hidden.base.PaymentRequestObject;

import org.json.JSONException;
import org.json.JSONObject;

public final class SubsNetBankingPaymentRequest implements PaymentRequestObject {
    private final CFSubsNetBanking netBanking;

    public SubsNetBankingPaymentRequest(CFSubsNetBanking netBanking) {
        this.netBanking = netBanking;
    }

    @Override
    public JSONObject toJSON() {
        try {
            return new JSONObject().put("enach", new JSONObject().put("channel", netBanking.getChannel())
                    .put("auth_mode", netBanking.getAuthMode()).put("account_holder_name", netBanking.getAccountHolderName())
                    .put("account_number", netBanking.getAccountNumber())
                    .put("account_bank_code", netBanking.getAccountBankCode()).put("account_type", netBanking.getAccountType()));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
