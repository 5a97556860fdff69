// Stand-in for the payment SDK's subscription card payment (its class is not in this tree): a
// card for a subscription session.
package com.cashfree.pg.core.api.subscription.card;

import com.cashfree.pg.core.api.CFSubscriptionSession;
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;
import com.cashfree.pg.core.api.subscription.CFSubsPayment;
import com.cashfree.pg.core.api.utils.CFError;

public final class CFSubsCardPayment extends CFSubsPayment {
    private final CFSubsCard cfCard;

    private CFSubsCardPayment(CFSubscriptionSession session, CFSubsCard cfCard) {
        super(mapSubscriptionSessionToCFSession(session));
        this.cfCard = cfCard;
    }

    public CFSubsCard getCfCard() {
        return cfCard;
    }

    @Override
    public String getDescription() {
        return cfCard.getDescription();
    }

    public static final class CFSubsCardPaymentBuilder {
        private CFSubsCard subsCard;
        private CFSubscriptionSession subscriptionSession;

        public CFSubsCardPaymentBuilder setSubsCard(CFSubsCard subsCard) {
            this.subsCard = subsCard;
            return this;
        }

        public CFSubsCardPaymentBuilder setSubscriptionSession(CFSubscriptionSession subscriptionSession) {
            this.subscriptionSession = subscriptionSession;
            return this;
        }

        public CFSubsCardPayment build() throws CFInvalidArgumentException {
            if (subscriptionSession == null) throw CFError.SUBSCRIPTION_SESSION_MISSING.getException();
            if (subsCard == null) throw CFError.CARD_MISSING.getException();
            return new CFSubsCardPayment(subscriptionSession, subsCard);
        }
    }
}
