// Stand-in for the payment SDK's link data (its class is not in this tree): the URL a payment
// continues at, a upi:// link or a web page.
package com.cashfree.pg.core.hidden.payment.model.response;

import com.cashfree.pg.core.hidden.network.response.ISerializable;

import org.json.JSONObject;

public final class UPIIntentData implements ISerializable {
    private String uri;

    @Override
    public void fromJSONObject(JSONObject jsonObject) {
        if (jsonObject != null) uri = jsonObject.optString("url", null);
    }

    public String getUri() {
        return uri;
    }
}
