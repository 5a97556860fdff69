// Stand-in for the payment SDK's web checkout screen (its class is not in this tree): the checkout
// web activity loading the gateway's hosted checkout page of the stored session or, for a native
// checkout payment, where the gateway answered: the stored page to authenticate it ("authenticate"),
// or the UPI app of its UPI link ("upi_intent"), after which the order is to be verified.
package com.cashfree.pg.core.api.ui;

import android.content.Intent;

import com.cashfree.pg.core.api.utils.CFCallbackUtil;

public final class CFWebCheckoutActivity extends BaseCheckoutWebActivity {
    private static final int REQ_CODE_UPI_INTENT = 1004;

    @Override
    public void loadFlow() {
        Intent upi = getIntent().getParcelableExtra("upi_intent");
        if (upi != null) {
            startActivityForResult(upi, REQ_CODE_UPI_INTENT);
        } else if (getIntent().getBooleanExtra("authenticate", false)) {
            cfWebView.authenticatePayment();
        } else {
            cfWebView.startWebCheckout(cfPersistence.getPaymentSessionID(), cfPersistence.getEnvironment());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_UPI_INTENT) {
            finish();
            CFCallbackUtil.sendOnVerify(cfPersistence.getOrderId());
        }
    }
}
