// Stand-in for the payment SDK's wallet payment (its class is not in this tree): built and checked by
// its builder.
package com.cashfree.pg.core.api.wallet;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;
import com.cashfree.pg.core.api.utils.CFError;

public final class CFWalletPayment extends CFPayment {
    private final CFWallet method;

    private CFWalletPayment(CFSession session, CFWallet method) {
        super(session);
        this.method = method;
    }

    public CFWallet getCFWallet() {
        return method;
    }

    @Override
    public String getDescription() {
        return "CFWalletPayment: " + getCfSession().getDescription();
    }

    public static final class CFWalletPaymentBuilder {
        private CFSession session;
        private CFWallet method;

        public CFWalletPaymentBuilder setCfWallet(CFWallet method) {
            this.method = method;
            return this;
        }

        public CFWalletPaymentBuilder setSession(CFSession session) {
            this.session = session;
            return this;
        }

        public CFWalletPayment build() throws CFInvalidArgumentException {
            if (session == null) throw CFError.SESSION_ID_MISSING.getException();
            if (method == null) throw CFError.PROVIDER_MISSING.getException();
            return new CFWalletPayment(session, method);
        }
    }
}
