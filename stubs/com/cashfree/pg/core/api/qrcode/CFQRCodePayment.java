// Stand-in for the payment SDK's QR-code payment (its class is not in this tree): built and checked by
// its builder.
package com.cashfree.pg.core.api.qrcode;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;
import com.cashfree.pg.core.api.utils.CFError;

public final class CFQRCodePayment extends CFPayment {
    private CFQRCodePayment(CFSession session) {
        super(session);
    }

    @Override
    public String getDescription() {
        return "CFQRCodePayment: " + getCfSession().getDescription();
    }

    public static final class CFQRCodePaymentBuilder {
        private CFSession session;

        public CFQRCodePaymentBuilder setSession(CFSession session) {
            this.session = session;
            return this;
        }

        public CFQRCodePayment build() throws CFInvalidArgumentException {
            if (session == null) throw CFError.SESSION_ID_MISSING.getException();
            return new CFQRCodePayment(session);
        }
    }
}
