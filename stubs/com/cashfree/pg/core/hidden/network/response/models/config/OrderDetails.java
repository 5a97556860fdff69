// Stand-in for the payment SDK's order details in the checkout configuration (its class is not
// in this tree): order id, amount and currency.
package com.cashfree.pg.core.hidden.network.response.models.config;

import com.cashfree.pg.core.hidden.network.response.ISerializable;

import org.json.JSONObject;

public final class OrderDetails implements ISerializable {
    private String orderId;
    private String orderAmount;
    private String orderCurrency;

    @Override
    public void fromJSONObject(JSONObject json) {
        if (json == null) return;
        orderId = json.optString("orderId", null);
        orderAmount = json.optString("orderAmount", null);
        orderCurrency = json.optString("orderCurrency", null);
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderCurrency() {
        return orderCurrency;
    }
}
