// Stand-in for the payment SDK's payment response (its class is not in this tree): the gateway's
// answer to a payment request, its "data" read into the given model.
package com.cashfree.pg.core.hidden.payment.model.response;

import com.cashfree.pg.core.hidden.network.response.ISerializable;

import org.json.JSONObject;

public final class PaymentResponse<T extends ISerializable> {
    private final String action;
    private final T data;

    public PaymentResponse(JSONObject jsonObject, T data) {
        this.action = jsonObject.optString("action");
        this.data = data;
        data.fromJSONObject(jsonObject.optJSONObject("data"));
    }

    public String getAction() {
        return action;
    }

    public T getData() {
        return data;
    }
}
