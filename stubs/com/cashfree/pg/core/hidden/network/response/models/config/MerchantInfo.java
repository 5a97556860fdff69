// Stand-in for the payment SDK's merchant details in the checkout configuration (its class is
// not in this tree): the merchant's name and logo.
package com.cashfree.pg.core.hidden.network.response.models.config;

import com.cashfree.pg.core.hidden.network.response.ISerializable;

import org.json.JSONObject;

public final class MerchantInfo implements ISerializable {
    private String merchantName;
    private String merchantLogo;

    @Override
    public void fromJSONObject(JSONObject json) {
        if (json == null) return;
        merchantName = json.optString("merchantName", null);
        merchantLogo = json.optString("merchantLogo", null);
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }
}
