// Stand-in for the payment SDK's OTP page bridge "AndroidOTPInterface" (its class is not in this
// tree): the page starts and stops OTP reading and names the function a read OTP is passed to.
package com.cashfree.pg.core.api.ui;

import android.webkit.JavascriptInterface;

public final class CFJSOTPInterface {
    public interface OTPReceiver {
        void startOTPReceiver();

        void stopOTPReceiver();
    }

    private final OTPReceiver receiver;
    private volatile String callbackFunction = "window.onOTPReceived('%s')";

    public CFJSOTPInterface(OTPReceiver receiver) {
        this.receiver = receiver;
    }

    public String getCallbackFunction() {
        return callbackFunction;
    }

    @JavascriptInterface
    public void startOTPReceiver(String functionName) {
        callbackFunction = functionName + "('%s')";
        receiver.startOTPReceiver();
    }

    @JavascriptInterface
    public void stopOTPReceiver() {
        receiver.stopOTPReceiver();
    }
}
