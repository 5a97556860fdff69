// The payment SDK's lambda glue (its class is not in this tree): tells the checkout page whether
// NFC is on.
package unnamed;

import com.cashfree.pg.core.api.ui.BaseCheckoutWebActivity;

public final class NfcEnabledAction implements Runnable {
    private final BaseCheckoutWebActivity activity;
    private final boolean enabled;

    public NfcEnabledAction(BaseCheckoutWebActivity activity, boolean enabled, byte kind) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        BaseCheckoutWebActivity.evaluateNfcEnabledJs(activity, enabled);
    }
}
