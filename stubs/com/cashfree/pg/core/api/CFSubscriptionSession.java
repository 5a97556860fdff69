// Stand-in for the payment SDK's subscription session (its class is not in this tree): the
// subscription session id, subscription id and environment, built and checked by its builder.
package com.cashfree.pg.core.api;

import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;
import com.cashfree.pg.core.api.utils.CFError;

import unnamed.StringUtil;

public final class CFSubscriptionSession {
    public enum Environment { PRODUCTION, SANDBOX }

    private final String subscriptionSessionID;
    private final String subscriptionId;
    private final Environment environment;

    private CFSubscriptionSession(String subscriptionSessionID, String subscriptionId, Environment environment) {
        this.subscriptionSessionID = subscriptionSessionID;
        this.subscriptionId = subscriptionId;
        this.environment = environment;
    }

    public String getSubscriptionSessionID() {
        return subscriptionSessionID;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public Environment getCFEnvironment() {
        return environment;
    }

    public static final class CFSubscriptionSessionBuilder {
        private String subscriptionSessionID;
        private String subscriptionId;
        private Environment environment;

        public CFSubscriptionSessionBuilder setSubscriptionSessionID(String subscriptionSessionID) {
            this.subscriptionSessionID = subscriptionSessionID;
            return this;
        }

        public CFSubscriptionSessionBuilder setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
            return this;
        }

        public CFSubscriptionSessionBuilder setEnvironment(Environment environment) {
            this.environment = environment;
            return this;
        }

        public CFSubscriptionSession build() throws CFInvalidArgumentException {
            if (StringUtil.isNullOrEmpty(subscriptionSessionID)) throw CFError.SESSION_ID_MISSING.getException();
            if (StringUtil.isNullOrEmpty(subscriptionId)) throw CFError.ORDER_ID_MISSING.getException();
            if (environment == null) throw CFError.ENVIRONMENT_MISSING.getException();
            return new CFSubscriptionSession(subscriptionSessionID, subscriptionId, environment);
        }
    }
}
