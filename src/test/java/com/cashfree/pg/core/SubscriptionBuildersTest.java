/*
 * Checks the argument checks of the subscription and workflow payment builders, and how a built
 * payment maps its session onto a CFSession. Each refusal case starts from a fully filled builder
 * and blanks one or more fields. refuses() then asserts that build() throws
 * CFInvalidArgumentException with the message of the expected CFError. Where two fields are
 * blanked at once, the error that wins shows which check the builder runs first. The last two
 * tests build valid objects and read the CFSession the payment derives from a workflow or
 * subscription session.
 */
package com.cashfree.pg.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.CFSubscriptionSession;
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;
import com.cashfree.pg.core.api.subscription.card.CFSubsCard;
import com.cashfree.pg.core.api.subscription.enach.CFSubsNetBanking;
import com.cashfree.pg.core.api.subscription.upi.CFSubsUpi;
import com.cashfree.pg.core.api.subscription.upi.CFSubsUpiPayment;
import com.cashfree.pg.core.api.utils.CFError;
import com.cashfree.pg.core.api.workflow.CFWorkflowCheckoutPayment;
import com.cashfree.pg.core.api.workflow.CFWorkflowSession;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class SubscriptionBuildersTest {
    /**
     * Only the messages are compared, so the test relies on each CFError having its own text.
     * assertThrows also fails if build() throws nothing or throws another exception type.
     */
    private static void refuses(CFError error, ThrowingRunnable build) {
        assertEquals(error.getMessage(), assertThrows(CFInvalidArgumentException.class, build).getMessage());
    }

    /**
     * A new builder on each call, so every case changes its own copy; all five card fields are
     * filled, so a case blanks only the fields it tests.
     */
    private static CFSubsCard.CFSubsCardBuilder card() {
        return new CFSubsCard.CFSubsCardBuilder().setCardNumber("4111111111111111").setCardHolderName("Asha")
                .setCardExpiryMonth("12").setCardExpiryYear("30").setCVV("123");
    }

    private static CFSubsNetBanking.CFSubsNetBankingBuilder netBanking() {
        return new CFSubsNetBanking.CFSubsNetBankingBuilder().setAccountHolderName("Asha").setAccountNumber("0012")
                .setAccountBankCode("HDFC").setAccountType("SAVINGS");
    }

    @Test
    public void cardRefusesEachMissingFieldInOrderAndANumberUnlessSaved() throws Exception {
        // An empty string is refused just as null is in the cases below.
        refuses(CFError.CARD_NUMBER_MISSING, () -> card().setCardNumber("").build());
        // With setCfCard(true) a null number is allowed, so the null holder name is the first
        // failure reported.
        refuses(CFError.CARD_HOLDER_NAME_MISSING, () -> card().setCardNumber(null).setCfCard(true).setCardHolderName(null).build());
        // Month and CVV are both missing; getting the month error shows the month is checked
        // before the CVV.
        refuses(CFError.CARD_EXPIRY_MONTH_MISSING, () -> card().setCardExpiryMonth("").setCVV(null).build());
        refuses(CFError.CARD_EXPIRY_YEAR_MISSING, () -> card().setCardExpiryYear(null).build());
        refuses(CFError.CARD_CVV_MISSING, () -> card().setCVV("").build());
        // A saved card builds with no number at all, and its channel reads "link".
        CFSubsCard saved = card().setCardNumber(null).setCfCard(true).build();
        assertEquals("link", saved.getChannel());
    }

    @Test
    public void netBankingRefusesEachMissingFieldAndAnEmptiedAuthMode() throws Exception {
        refuses(CFError.SUBSCRIPTION_NB_ACCOUNT_HOLDER_NAME_MISSING, () -> netBanking().setAccountHolderName("").build());
        // Number and bank code are both null; the number error wins, so the number is checked
        // before the bank code.
        refuses(CFError.SUBSCRIPTION_NB_ACCOUNT_NUMBER_MISSING, () -> netBanking().setAccountNumber(null).setAccountBankCode(null).build());
        refuses(CFError.SUBSCRIPTION_NB_BANK_CODE_MISSING, () -> netBanking().setAccountBankCode("").build());
        refuses(CFError.SUBSCRIPTION_NB_ACCOUNT_TYPE_MISSING, () -> netBanking().setAccountType(null).build());
        // An auth mode set explicitly to empty is refused, although the default shown below is
        // non-empty.
        refuses(CFError.SUBSCRIPTION_NB_AUTH_MODE_MISSING, () -> netBanking().setAuthMode("").build());
        // With no setAuthMode call the builder fills in "net_banking".
        assertEquals("net_banking", netBanking().build().getAuthMode());
    }

    @Test
    public void upiNeedsAModeFirstThenAnIdForIntentToo() {
        // An empty builder fails on the mode, not the id, so the mode is checked first.
        refuses(CFError.UPI_MODE_MISSING, () -> new CFSubsUpi.CFSubsUpiBuilder().build());
        // Even in INTENT mode the UPI id must be non-empty; in that mode it holds an app package,
        // as in the last test.
        refuses(CFError.UPI_ID_MISSING, () -> new CFSubsUpi.CFSubsUpiBuilder().setMode(CFSubsUpi.Mode.INTENT).setUPIID("").build());
    }

    @Test
    public void workflowSessionAndPaymentRefuseMissingValuesAndMapTheReferenceToTheOrder() throws Exception {
        refuses(CFError.REFERENCE_ID_MISSING, () -> new CFWorkflowSession.CFWorkflowSessionBuilder().setSessionId("s").build());
        refuses(CFError.WORKFLOW_SESSION_ID_MISSING, () -> new CFWorkflowSession.CFWorkflowSessionBuilder().setReferenceId("r").build());
        // With both ids set, the environment is still required; the builder assumes no default.
        refuses(CFError.ENVIRONMENT_MISSING, () -> new CFWorkflowSession.CFWorkflowSessionBuilder().setReferenceId("r").setSessionId("s").build());
        refuses(CFError.WORKFLOW_SESSION_OBJECT_MISSING, () -> new CFWorkflowCheckoutPayment.CFWorkflowCheckoutPaymentBuilder().build());

        CFWorkflowSession session = new CFWorkflowSession.CFWorkflowSessionBuilder().setReferenceId("ref_1")
                .setSessionId("sess_1").setEnvironment(CFWorkflowSession.Environment.SANDBOX).build();
        CFWorkflowCheckoutPayment payment = new CFWorkflowCheckoutPayment.CFWorkflowCheckoutPaymentBuilder().setSession(session).build();
        // The workflow's reference id becomes the order id, and its SANDBOX maps onto
        // CFSession.Environment.SANDBOX.
        assertEquals("ref_1", payment.getCfSession().getOrderId());
        assertEquals(CFSession.Environment.SANDBOX, payment.getCfSession().getCFEnvironment());
        // No UI configuration was set, so this colour comes from the payment builder's default.
        assertEquals("#6A3FD3", payment.getCFWebCheckoutUIConfiguration().getNavigationBarBackgroundColor());
    }

    @Test
    public void subscriptionPaymentRunsUnderItsSubscriptionAsTheOrder() throws Exception {
        CFSubscriptionSession session = new CFSubscriptionSession.CFSubscriptionSessionBuilder().setSubscriptionSessionID("ss_1")
                .setSubscriptionId("sub_1").setEnvironment(CFSubscriptionSession.Environment.PRODUCTION).build();
        CFSubsUpi upi = new CFSubsUpi.CFSubsUpiBuilder().setMode(CFSubsUpi.Mode.INTENT).setUPIID("com.upi.app").build();
        CFSubsUpiPayment payment = new CFSubsUpiPayment.CFSubsUpiPaymentBuilder().setSubsUpi(upi).setSubscriptionSession(session).build();
        // The subscription id takes the order id's place, and the subscription session id that of
        // the payment session id.
        assertEquals("sub_1", payment.getCfSession().getOrderId());
        assertEquals("ss_1", payment.getCfSession().getPaymentSessionID());
        assertEquals(CFSession.Environment.PRODUCTION, payment.getCfSession().getCFEnvironment());
    }
}
