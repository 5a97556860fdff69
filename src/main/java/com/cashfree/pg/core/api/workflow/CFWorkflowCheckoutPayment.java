/*
 * Wraps a workflow session in a payment that the core SDK can process, and tags it with the
 * WORKFLOW flavour. The private constructor means instances come only from the builder's build().
 * build() checks that a session was supplied and fills in a default web checkout theme when none
 * was set. It then converts the workflow session into a CFSession and passes both to the
 * constructor.
 */
package com.cashfree.pg.core.api.workflow;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;
import com.cashfree.pg.core.api.utils.CFError;
import com.cashfree.pg.core.api.webcheckout.CFWebCheckoutTheme;

public final class CFWorkflowCheckoutPayment extends CFPayment {

    /**
     * The theme stored on the base here is what getCFWebCheckoutUIConfiguration later returns, and
     * the flavour is fixed to WORKFLOW for every instance.
     */
    private CFWorkflowCheckoutPayment(CFSession cfSession, CFWebCheckoutTheme webCheckoutUIConfig) {
        super(cfSession);
        setTheme(webCheckoutUIConfig);
        setCfSDKFlavour(CFSDKFlavour.WORKFLOW);
    }

    public CFTheme getCFWebCheckoutUIConfiguration() {
        return getTheme();
    }


    @Override
    public String getDescription() {
        // Built from the mapped CFSession held by the base, not from the CFWorkflowSession given
        // to the builder.
        return "Workflow Checkout Payment Details\n" +
                "---------------\n" +
                getCfSession().getDescription() +
                "\n---------------";
    }

    public static final class CFWorkflowCheckoutPaymentBuilder {
        private CFWorkflowSession session;
        private CFWebCheckoutTheme cfTheme;

        private CFSession.Environment mapEnvironment(CFWorkflowSession.Environment environment) {
            // Only SANDBOX maps to SANDBOX; every other value, null included, becomes PRODUCTION.
            return environment == CFWorkflowSession.Environment.SANDBOX ? CFSession.Environment.SANDBOX : CFSession.Environment.PRODUCTION;
        }

        /**
         * Reference id becomes the order id. A CFInvalidArgumentException from the CFSession builder
         * reaches build()'s caller.
         */
        private CFSession mapWorkflowSessionToCFSession(CFWorkflowSession cfWorkflowSession) throws CFInvalidArgumentException {
            return new CFSession.CFSessionBuilder()
                    .setPaymentSessionID(cfWorkflowSession.getSessionId())
                    .setOrderId(cfWorkflowSession.getReferenceId())
                    .setEnvironment(mapEnvironment(cfWorkflowSession.getCFEnvironment()))
                    .build();
        }

        public CFWorkflowCheckoutPayment build() throws CFInvalidArgumentException {

            // A missing session fails before any theme or CFSession is created.
            if (session == null) {
                throw CFError.WORKFLOW_SESSION_OBJECT_MISSING.getException();
            }

            // The default theme is written back into the builder field, so later build() calls on
            // the same builder reuse that same theme object.
            if(cfTheme == null) {
                cfTheme = new CFWebCheckoutTheme.CFWebCheckoutThemeBuilder().build();
            }
            return new CFWorkflowCheckoutPayment(mapWorkflowSessionToCFSession(session), cfTheme);
        }

        public CFWorkflowCheckoutPaymentBuilder setSession(CFWorkflowSession session) {
            this.session = session;
            return this;
        }

        public CFWorkflowCheckoutPaymentBuilder setTheme(CFWebCheckoutTheme cfTheme) {
            this.cfTheme = cfTheme;
            return this;
        }
    }
}
