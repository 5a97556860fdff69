// Stand-in for the payment SDK's subscription UPI payment (its class is not in this tree): UPI
// details for a subscription session.
package com.cashfree.pg.core.api.subscription.upi;

import com.cashfree.pg.core.api.CFSubscriptionSession;
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;
import com.cashfree.pg.core.api.subscription.CFSubsPayment;
import com.cashfree.pg.core.api.utils.CFError;

public final class CFSubsUpiPayment extends CFSubsPayment {
    private final CFSubsUpi cfSubsUpi;

    private CFSubsUpiPayment(CFSubscriptionSession session, CFSubsUpi cfSubsUpi) {
        super(mapSubscriptionSessionToCFSession(session));
        this.cfSubsUpi = cfSubsUpi;
    }

    public CFSubsUpi getCfSubsUpi() {
        return cfSubsUpi;
    }

    /** Where the payment was started from, sent as the request's platform. */
    public String getSource() {
        return "subscription-element";
    }

    @Override
    public String getDescription() {
        return cfSubsUpi.getDescription();
    }

    public static final class CFSubsUpiPaymentBuilder {
        private CFSubsUpi subsUpi;
        private CFSubscriptionSession subscriptionSession;

        public CFSubsUpiPaymentBuilder setSubsUpi(CFSubsUpi subsUpi) {
            this.subsUpi = subsUpi;
            return this;
        }

        public CFSubsUpiPaymentBuilder setSubscriptionSession(CFSubscriptionSession subscriptionSession) {
            this.subscriptionSession = subscriptionSession;
            return this;
        }

        public CFSubsUpiPayment build() throws CFInvalidArgumentException {
            if (subscriptionSession == null) throw CFError.SUBSCRIPTION_SESSION_MISSING.getException();
            if (subsUpi == null) throw CFError.UPI_MISSING.getException();
            return new CFSubsUpiPayment(subscriptionSession, subsUpi);
        }
    }
}
