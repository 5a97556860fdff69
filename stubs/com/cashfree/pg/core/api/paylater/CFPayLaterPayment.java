// Stand-in for the payment SDK's pay-later payment (its class is not in this tree): built and checked by
// its builder.
package com.cashfree.pg.core.api.paylater;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;
import com.cashfree.pg.core.api.utils.CFError;

public final class CFPayLaterPayment extends CFPayment {
    private final CFPayLater method;

    private CFPayLaterPayment(CFSession session, CFPayLater method) {
        super(session);
        this.method = method;
    }

    public CFPayLater getCFPayLater() {
        return method;
    }

    @Override
    public String getDescription() {
        return "CFPayLaterPayment: " + getCfSession().getDescription();
    }

    public static final class CFPayLaterPaymentBuilder {
        private CFSession session;
        private CFPayLater method;

        public CFPayLaterPaymentBuilder setCfPayLater(CFPayLater method) {
            this.method = method;
            return this;
        }

        public CFPayLaterPaymentBuilder setSession(CFSession session) {
            this.session = session;
            return this;
        }

        public CFPayLaterPayment build() throws CFInvalidArgumentException {
            if (session == null) throw CFError.SESSION_ID_MISSING.getException();
            if (method == null) throw CFError.PROVIDER_MISSING.getException();
            return new CFPayLaterPayment(session, method);
        }
    }
}
