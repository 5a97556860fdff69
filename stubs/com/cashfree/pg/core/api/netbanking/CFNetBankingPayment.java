// Stand-in for the payment SDK's net-banking payment (its class is not in this tree): built and checked by
// its builder.
package com.cashfree.pg.core.api.netbanking;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;
import com.cashfree.pg.core.api.utils.CFError;

public final class CFNetBankingPayment extends CFPayment {
    private final CFNetBanking method;

    private CFNetBankingPayment(CFSession session, CFNetBanking method) {
        super(session);
        this.method = method;
    }

    public CFNetBanking getCFNetBanking() {
        return method;
    }

    @Override
    public String getDescription() {
        return "CFNetBankingPayment: " + getCfSession().getDescription();
    }

    public static final class CFNetBankingPaymentBuilder {
        private CFSession session;
        private CFNetBanking method;

        public CFNetBankingPaymentBuilder setCfNetBanking(CFNetBanking method) {
            this.method = method;
            return this;
        }

        public CFNetBankingPaymentBuilder setSession(CFSession session) {
            this.session = session;
            return this;
        }

        public CFNetBankingPayment build() throws CFInvalidArgumentException {
            if (session == null) throw CFError.SESSION_ID_MISSING.getException();
            if (method == null) throw CFError.NET_BANKING_MISSING.getException();
            return new CFNetBankingPayment(session, method);
        }
    }
}
