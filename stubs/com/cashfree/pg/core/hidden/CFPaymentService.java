// Stand-in for the payment SDK's payment service (its class is not in this tree, nor is what
// posts PaymentServiceRunnable): records the last step a posted runnable asked for.
package com.cashfree.pg.core.hidden;

public final class CFPaymentService {
    public volatile boolean started;

    public void onStart() {
        started = true;
    }

    public void onStop() {
        started = false;
    }
}
