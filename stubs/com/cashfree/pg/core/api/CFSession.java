// Stand-in for the payment SDK's payment session (its class is not in this tree): the session id,
// order id and environment a payment runs under, built and checked by its builder.
package com.cashfree.pg.core.api;

import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;
import com.cashfree.pg.core.api.utils.CFError;

import unnamed.DescriptionProvider;
import unnamed.StringUtil;

public final class CFSession implements DescriptionProvider {
    public enum Environment { PRODUCTION, SANDBOX }

    private final String paymentSessionID;
    private final String orderId;
    private final Environment environment;

    private CFSession(String paymentSessionID, String orderId, Environment environment) {
        this.paymentSessionID = paymentSessionID;
        this.orderId = orderId;
        this.environment = environment;
    }

    public String getPaymentSessionID() {
        return paymentSessionID;
    }

    public String getOrderId() {
        return orderId;
    }

    public Environment getCFEnvironment() {
        return environment;
    }

    @Override
    public String getDescription() {
        return "Session Id: " + paymentSessionID + ", Order Id: " + orderId + ", Environment: " + environment;
    }

    public static final class CFSessionBuilder {
        private String paymentSessionID;
        private String orderId;
        private Environment environment;

        public CFSessionBuilder setPaymentSessionID(String paymentSessionID) {
            this.paymentSessionID = paymentSessionID;
            return this;
        }

        public CFSessionBuilder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public CFSessionBuilder setEnvironment(Environment environment) {
            this.environment = environment;
            return this;
        }

        public CFSession build() throws CFInvalidArgumentException {
            if (StringUtil.isNullOrEmpty(paymentSessionID)) throw CFError.SESSION_ID_MISSING.getException();
            if (StringUtil.isNullOrEmpty(orderId)) throw CFError.ORDER_ID_MISSING.getException();
            if (environment == null) throw CFError.ENVIRONMENT_MISSING.getException();
            return new CFSession(paymentSessionID, orderId, environment);
        }
    }
}
