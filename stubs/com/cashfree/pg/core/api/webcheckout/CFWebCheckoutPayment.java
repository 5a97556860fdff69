// Stand-in for the payment SDK's web checkout payment (its class is not in this tree): a session
// paid through the gateway's hosted checkout page, with the web checkout's default theme.
package com.cashfree.pg.core.api.webcheckout;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;
import com.cashfree.pg.core.api.utils.CFError;

public final class CFWebCheckoutPayment extends CFPayment {
    private CFWebCheckoutPayment(CFSession session) {
        super(session);
        setTheme(new CFWebCheckoutTheme.CFWebCheckoutThemeBuilder().build());
        setCfSDKFlavour(CFSDKFlavour.WEB_CHECKOUT);
    }

    @Override
    public String getDescription() {
        return "Web Checkout Payment Details\n" + getCfSession().getDescription();
    }

    public static final class CFWebCheckoutPaymentBuilder {
        private CFSession session;

        public CFWebCheckoutPaymentBuilder setSession(CFSession session) {
            this.session = session;
            return this;
        }

        public CFWebCheckoutPayment build() throws CFInvalidArgumentException {
            if (session == null) throw CFError.SESSION_ID_MISSING.getException();
            return new CFWebCheckoutPayment(session);
        }
    }
}
