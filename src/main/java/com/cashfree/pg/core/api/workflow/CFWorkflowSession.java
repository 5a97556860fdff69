/*
 * Holds an immutable reference id, session id and environment for a workflow checkout. Instances
 * come only from the builder, which rejects a null or empty id and a null environment. The getters
 * and getDescription can therefore read the fields without their own checks.
 */
package com.cashfree.pg.core.api.workflow;

import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;
import com.cashfree.pg.core.api.utils.CFError;

import unnamed.DescriptionProvider;
import unnamed.StringUtil;

public final class CFWorkflowSession implements DescriptionProvider {

    private final String referenceId;
    private final String sessionId;
    private final Environment environment;

    private CFWorkflowSession(String referenceId,
                              String sessionId,
                              Environment environment) {
        this.referenceId = referenceId;
        this.sessionId = sessionId;
        this.environment = environment;
    }

    public Environment getCFEnvironment() {
        return environment;
    }

    @Override
    public String getDescription() {
        // environment.name() cannot meet a null here, because build() refuses to create a session
        // without an environment.
        return "Workflow Session Details\n" +
                "---------------\n" +
                "Reference Id: " + referenceId + "\n" +
                "Session Id: " + sessionId + "\n" +
                "Environment: " + environment.name() +
                "\n---------------";
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public static final class CFWorkflowSessionBuilder {
        private String referenceId;
        private String sessionId;
        private Environment environment;

        /**
         * Checks run in a fixed order and only the first failure is thrown. For example, with both
         * ids empty and no environment, the caller gets REFERENCE_ID_MISSING alone.
         */
        public CFWorkflowSession build() throws CFInvalidArgumentException {
            if(StringUtil.isNullOrEmpty(referenceId)) {
                throw CFError.REFERENCE_ID_MISSING.getException();
            }

            if(StringUtil.isNullOrEmpty(sessionId)) {
                throw CFError.WORKFLOW_SESSION_ID_MISSING.getException();
            }

            if (environment == null) {
                throw CFError.ENVIRONMENT_MISSING.getException();
            }

            // The values are read from the builder at this moment, so changing the builder
            // afterwards does not affect the returned session.
            return new CFWorkflowSession(this.referenceId, this.sessionId, this.environment);
        }

        public CFWorkflowSessionBuilder setEnvironment(Environment environment) {
            this.environment = environment;
            return this;
        }

        public CFWorkflowSessionBuilder setReferenceId(String referenceId) {
            this.referenceId = referenceId;
            return this;
        }

        public CFWorkflowSessionBuilder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }
    }

    /**
     * CFWorkflowCheckoutPayment maps SANDBOX to the CFSession sandbox environment and PRODUCTION
     * to its production environment.
     */
    public enum Environment {
        PRODUCTION,
        SANDBOX
    }
}
