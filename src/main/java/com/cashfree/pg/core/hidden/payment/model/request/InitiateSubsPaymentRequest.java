/*
 * Holds a session, a payment-method object and a platform string, and turns them into the body of
 * a subscription payment request. toJSON and toMap write the same keys: payment_method, taken from
 * the method's own JSON, and platform, only when it is non-empty. toMap stores the method JSON as
 * its string text. getDescription builds a readable multi-line summary, and getEnvironment reports
 * the session's environment.
 */
package com.cashfree.pg.core.hidden.payment.model.request;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.hidden.base.PaymentRequestObject;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RequestParams;
import unnamed.DescriptionProvider;

public class InitiateSubsPaymentRequest<T extends PaymentRequestObject> implements RequestParams, DescriptionProvider {
    private final CFSession cfSession;
    private final T paymentMethod;
    private final String platform;

    public InitiateSubsPaymentRequest(CFSession cfSession, T paymentMethod, String platform) {
        this.cfSession = cfSession;
        this.paymentMethod = paymentMethod;
        this.platform = platform;
    }

    @Override
    public String getDescription() {
        StringBuilder description = new StringBuilder();
        description.append("Subs Payment Request Body");
        description.append("\n");
        description.append("------------");
        description.append("\n");
        description.append("Session : ").append(cfSession.getDescription());
        description.append("\n");
        // Calls paymentMethod.toJSON() each time, so the text reflects the method's current state.
        description.append("Payment Method: ").append(paymentMethod.toJSON().toString());
        description.append("\n");
        description.append("CFSDKFlavour: ").append(platform);
        description.append("\n");
        description.append("------------");
        return description.toString();
    }

    public CFSession.Environment getEnvironment() {
        return cfSession.getCFEnvironment();
    }

    @Override
    public JSONObject toJSON() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("payment_method", paymentMethod.toJSON());
            // A null or empty platform leaves the key out entirely. For example, platform "" gives
            // only {"payment_method":{...}}.
            if(platform != null && !platform.isEmpty()) {
                jsonObject.put("platform", this.platform);
            }
        } catch (JSONException ignored) {
        }
        return jsonObject;
    }

    @Override
    public Map<String, String> toMap() {
        Map<String, String> paramsMap = new HashMap<>();
        // Map values are strings, so the nested JSON is stored as its toString text rather than as
        // an object.
        paramsMap.put("payment_method", paymentMethod.toJSON().toString());
        if(platform != null && !platform.isEmpty()) {
            paramsMap.put("platform", this.platform);
        }
        return paramsMap;
    }
}
