// Stand-in for the payment SDK's payment base (its class is not in this tree): a payment's
// session, theme, SDK flavour and flow.
package com.cashfree.pg.core.api.base;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.CFTheme;

import unnamed.DescriptionProvider;

public abstract class CFPayment implements DescriptionProvider {
    public enum CFSDKFlavour { WEB_CHECKOUT, ELEMENT, SUBSCRIPTION_ELEMENT, WORKFLOW }

    public enum CFSDKFlow { WITH_SDK_UI, WITHOUT_SDK_UI }

    private final CFSession cfSession;
    private CFTheme theme;
    private CFSDKFlavour cfSDKFlavour = CFSDKFlavour.ELEMENT;
    private CFSDKFlow cfSDKFlow = CFSDKFlow.WITHOUT_SDK_UI;

    public CFPayment(CFSession cfSession) {
        this.cfSession = cfSession;
    }

    public CFSession getCfSession() {
        return cfSession;
    }

    public CFTheme getTheme() {
        return theme;
    }

    public void setTheme(CFTheme theme) {
        this.theme = theme;
    }

    public CFSDKFlavour getCfSDKFlavour() {
        return cfSDKFlavour;
    }

    public void setCfSDKFlavour(CFSDKFlavour cfSDKFlavour) {
        this.cfSDKFlavour = cfSDKFlavour;
    }

    public CFSDKFlow getCfSDKFlow() {
        return cfSDKFlow;
    }

    public void setCfSDKFlow(CFSDKFlow cfSDKFlow) {
        this.cfSDKFlow = cfSDKFlow;
    }
}
