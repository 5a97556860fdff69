// Stand-in for the payment SDK's subscription e-NACH payment (its class is not in this tree): a
// bank account's mandate for a subscription session.
package com.cashfree.pg.core.api.subscription.enach;

import com.cashfree.pg.core.api.CFSubscriptionSession;
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;
import com.cashfree.pg.core.api.subscription.CFSubsPayment;
import com.cashfree.pg.core.api.utils.CFError;

public final class CFSubsNetBankingPayment extends CFSubsPayment {
    private final CFSubsNetBanking cfSubsNetBanking;

    private CFSubsNetBankingPayment(CFSubscriptionSession session, CFSubsNetBanking cfSubsNetBanking) {
        super(mapSubscriptionSessionToCFSession(session));
        this.cfSubsNetBanking = cfSubsNetBanking;
    }

    public CFSubsNetBanking getCfSubsNetBanking() {
        return cfSubsNetBanking;
    }

    @Override
    public String getDescription() {
        return cfSubsNetBanking.getDescription();
    }

    public static final class CFSubsNetBankingPaymentBuilder {
        private CFSubsNetBanking subsNetBanking;
        private CFSubscriptionSession subscriptionSession;

        public CFSubsNetBankingPaymentBuilder setSubsNetBanking(CFSubsNetBanking subsNetBanking) {
            this.subsNetBanking = subsNetBanking;
            return this;
        }

        public CFSubsNetBankingPaymentBuilder setSubscriptionSession(CFSubscriptionSession subscriptionSession) {
            this.subscriptionSession = subscriptionSession;
            return this;
        }

        public CFSubsNetBankingPayment build() throws CFInvalidArgumentException {
            if (subscriptionSession == null) throw CFError.SUBSCRIPTION_SESSION_MISSING.getException();
            if (subsNetBanking == null) throw CFError.NET_BANKING_MISSING.getException();
            return new CFSubsNetBankingPayment(subscriptionSession, subsNetBanking);
        }
    }
}
