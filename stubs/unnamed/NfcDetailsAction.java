// The payment SDK's lambda glue (its class is not in this tree): passes a read card's number and
// expiry to the checkout page.
package unnamed;

import com.cashfree.pg.core.api.ui.BaseCheckoutWebActivity;

public final class NfcDetailsAction implements Runnable {
    private final BaseCheckoutWebActivity activity;
    private final String cardNumber;
    private final String expiryDate;

    public NfcDetailsAction(BaseCheckoutWebActivity activity, String cardNumber, String expiryDate, byte kind) {
        this.activity = activity;
        this.cardNumber = cardNumber;
        this.expiryDate = expiryDate;
    }

    @Override
    public void run() {
        BaseCheckoutWebActivity.showNfcDetailsJs(activity, cardNumber, expiryDate);
    }
}
