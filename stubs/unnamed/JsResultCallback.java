// The payment SDK's lambda glue (its class is not in this tree): receives the result of a script
// run on the checkout page, chosen by kind: 0 the CRED instruments update, 1 the verify UI after a
// UPI app, 2 an OTP hand-over.
package unnamed;

import android.webkit.ValueCallback;

import com.cashfree.pg.core.api.ui.BaseCheckoutWebActivity;

public final class JsResultCallback implements ValueCallback<String> {
    private final byte kind;

    public JsResultCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onReceiveValue(String result) {
        switch (kind) {
            case 0:
                BaseCheckoutWebActivity.updateCredInstrumentsNoop(result);
                return;
            case 1:
                BaseCheckoutWebActivity.forwardActivityResultNoop(result);
                return;
            default:
                BaseCheckoutWebActivity.onOtpReceivedNoop(result);
        }
    }
}
