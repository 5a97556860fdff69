// Stand-in for the payment SDK's web checkout screen (its class is not in this tree): the checkout
// web activity loading the gateway's hosted checkout page of the stored session.
package com.cashfree.pg.core.api.ui;

public final class CFWebCheckoutActivity extends BaseCheckoutWebActivity {
    @Override
    public void loadFlow() {
        cfWebView.startWebCheckout(cfPersistence.getPaymentSessionID(), cfPersistence.getEnvironment());
    }
}
