/*
 * Checkout web activity that adds no JS bridges and starts the workflow for the stored session and
 * environment.
 */
package com.cashfree.pg.core.api.ui;

public class CashfreeWorkflowActivity extends BaseCheckoutWebActivity {

    @Override
    public void registerFlowBridges() {
    }

    @Override
    public void loadFlow() {
        cfWebView.startWorkflow(cfPersistence.getPaymentSessionID(), cfPersistence.getEnvironment());
    }
}
