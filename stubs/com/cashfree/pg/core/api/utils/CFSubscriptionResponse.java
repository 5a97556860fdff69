// Stand-in for the payment SDK's subscription result (its class is not in this tree): the
// subscription id a verify reports.
package com.cashfree.pg.core.api.utils;

public final class CFSubscriptionResponse {
    private final String subscriptionId;

    public CFSubscriptionResponse(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }
}
