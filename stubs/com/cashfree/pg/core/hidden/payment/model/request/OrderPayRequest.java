// Stand-in for the payment SDK's order payment body (its class is not in this tree): a native
// checkout payment's session and its method as the gateway takes it.
package com.cashfree.pg.core.hidden.payment.model.request;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.core.api.netbanking.CFNetBankingPayment;
import com.cashfree.pg.core.api.paylater.CFPayLater;
import com.cashfree.pg.core.api.paylater.CFPayLaterPayment;
import com.cashfree.pg.core.api.qrcode.CFQRCodePayment;
import com.cashfree.pg.core.api.upi.CFUPI;
import com.cashfree.pg.core.api.upi.CFUPIPayment;
import com.cashfree.pg.core.api.utils.CFError;
import com.cashfree.pg.core.api.wallet.CFWallet;
import com.cashfree.pg.core.api.wallet.CFWalletPayment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RequestParams;

public final class OrderPayRequest implements RequestParams {
    private final CFSession session;
    private final JSONObject method;

    public OrderPayRequest(CFPayment payment) throws CFException {
        session = payment.getCfSession();
        try {
            method = methodOf(payment);
        } catch (JSONException e) {
            throw new CFException(e.getMessage());
        }
    }

    private static JSONObject methodOf(CFPayment payment) throws JSONException, CFException {
        JSONObject link = new JSONObject().put("channel", "link");
        if (payment instanceof CFNetBankingPayment) {
            return new JSONObject().put("netbanking", link.put("netbanking_bank_code", ((CFNetBankingPayment) payment).getCFNetBanking().getBankCode()));
        } else if (payment instanceof CFUPIPayment) {
            CFUPI upi = ((CFUPIPayment) payment).getCFUPI();
            return new JSONObject().put("upi", upi.getMode() == CFUPI.Mode.COLLECT ? new JSONObject().put("channel", "collect").put("upi_id", upi.getUpiID()) : link);
        } else if (payment instanceof CFQRCodePayment) {
            return new JSONObject().put("upi", new JSONObject().put("channel", "qrcode"));
        } else if (payment instanceof CFWalletPayment) {
            CFWallet wallet = ((CFWalletPayment) payment).getCFWallet();
            return new JSONObject().put("app", link.put("provider", wallet.getProvider()).put("phone", wallet.getPhone()));
        } else if (payment instanceof CFPayLaterPayment) {
            CFPayLater payLater = ((CFPayLaterPayment) payment).getCFPayLater();
            return new JSONObject().put("paylater", link.put("provider", payLater.getProvider()).put("phone", payLater.getPhone()));
        }
        throw CFError.INVALID_PAYMENT_OBJECT.getException();
    }

    public CFSession.Environment getEnvironment() {
        return session.getCFEnvironment();
    }

    @Override
    public JSONObject toJSON() {
        try {
            return new JSONObject().put("payment_session_id", session.getPaymentSessionID()).put("payment_method", method);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    @Override
    public Map<String, String> toMap() {
        Map<String, String> params = new HashMap<>();
        params.put("payment_session_id", session.getPaymentSessionID());
        params.put("payment_method", method.toString());
        return params;
    }
}
