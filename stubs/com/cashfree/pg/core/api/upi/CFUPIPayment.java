// Stand-in for the payment SDK's UPI payment (its class is not in this tree): built and checked by
// its builder.
package com.cashfree.pg.core.api.upi;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;
import com.cashfree.pg.core.api.utils.CFError;

public final class CFUPIPayment extends CFPayment {
    private final CFUPI method;

    private CFUPIPayment(CFSession session, CFUPI method) {
        super(session);
        this.method = method;
    }

    public CFUPI getCFUPI() {
        return method;
    }

    @Override
    public String getDescription() {
        return "CFUPIPayment: " + getCfSession().getDescription();
    }

    public static final class CFUPIPaymentBuilder {
        private CFSession session;
        private CFUPI method;

        public CFUPIPaymentBuilder setCfUPI(CFUPI method) {
            this.method = method;
            return this;
        }

        public CFUPIPaymentBuilder setSession(CFSession session) {
            this.session = session;
            return this;
        }

        public CFUPIPayment build() throws CFInvalidArgumentException {
            if (session == null) throw CFError.SESSION_ID_MISSING.getException();
            if (method == null) throw CFError.UPI_MISSING.getException();
            return new CFUPIPayment(session, method);
        }
    }
}
