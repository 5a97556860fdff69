/*
 * Base type for subscription payments. The constructor hands the session to CFPayment and tags the
 * payment with the subscription-element SDK flavour. A static helper turns a CFSubscriptionSession
 * into a CFSession by reusing the subscription session ID as the payment session ID and the
 * subscription ID as the order ID.
 */
package com.cashfree.pg.core.api.subscription;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.CFSubscriptionSession;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;

import unnamed.Logger;

/**
 * Base class for subscription payments.
 */
public abstract class CFSubsPayment extends CFPayment {

    public CFSubsPayment(CFSession session) {
        super(session);
        setCfSDKFlavour(CFSDKFlavour.SUBSCRIPTION_ELEMENT);
    }

    private static CFSession.Environment mapEnvironment(CFSubscriptionSession.Environment environment) {
        // Only SANDBOX maps to sandbox; any other value, null included, falls through to
        // PRODUCTION.
        if (environment == CFSubscriptionSession.Environment.SANDBOX) {
            return CFSession.Environment.SANDBOX;
        }else{
            return CFSession.Environment.PRODUCTION;
        }
    }

    public static CFSession mapSubscriptionSessionToCFSession(CFSubscriptionSession cfSubscriptionSession) {
        try {
            return new CFSession.CFSessionBuilder()
                    .setPaymentSessionID(cfSubscriptionSession.getSubscriptionSessionID())
                    .setOrderId(cfSubscriptionSession.getSubscriptionId())
                    .setEnvironment(mapEnvironment(cfSubscriptionSession.getCFEnvironment()))
                    .build();
        } catch (CFInvalidArgumentException exception) {
            // Builder validation failures are swallowed, so callers receive null and must check
            // for it before use.
            Logger.getInstance().d("Failed to map session" + exception.getMessage());
            return null;
        }
    }

    @Override
    public abstract String getDescription();

}
