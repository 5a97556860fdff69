// The payment SDK's lambda glue (its class is not in this tree): a UI step of the web-checkout
// activity, chosen by kind: 0 clears the secure flag, 1 cancels the transaction, 2 applies the
// default theme, 3 resubmits the full checkout, 4 adds the secure flag.
package unnamed;

import com.cashfree.pg.core.api.ui.BaseCheckoutWebActivity;

public final class ActivityUiAction implements Runnable {
    private final BaseCheckoutWebActivity activity;
    private final byte kind;

    public ActivityUiAction(BaseCheckoutWebActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                BaseCheckoutWebActivity.clearSecureFlagFor(activity);
                return;
            case 1:
                BaseCheckoutWebActivity.transactionCancelledFor(activity);
                return;
            case 2:
                BaseCheckoutWebActivity.setDefaultThemeFor(activity);
                return;
            case 3:
                BaseCheckoutWebActivity.resubmitFullCheckoutFor(activity);
                return;
            default:
                BaseCheckoutWebActivity.addSecureFlagFor(activity);
        }
    }
}
