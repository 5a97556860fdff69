/*
 * Exercises two SDK network paths directly, with no activity involved. SubsCardNetworkRequest
 * posts a subscription card payment, and CheckoutConfigRepo loads the checkout configuration for a
 * workflow session. Both run against a local GatewayServer started fresh for each test. Each
 * request runs on its own single-thread executor and reports to a listener that writes into a
 * one-element array, which the test polls with SubscriptionPaymentsTest.await. One test parses a
 * SubsReconResponse from JSON with no network at all.
 */
package com.cashfree.pg.core;

import static com.cashfree.pg.core.SubscriptionPaymentsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.network.request.INetworkDetails;
import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.core.api.subscription.card.CFSubsCard;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.api.utils.CFUPIApp;
import com.cashfree.pg.core.api.workflow.CFWorkflowCheckoutPayment;
import com.cashfree.pg.core.api.workflow.CFWorkflowSession;
import com.cashfree.pg.core.hidden.network.ICheckoutConfigResponseListener;
import com.cashfree.pg.core.hidden.network.request.SubsCardNetworkRequest;
import com.cashfree.pg.core.hidden.network.response.models.CheckoutConfigResponse;
import com.cashfree.pg.core.hidden.network.response.models.SubsReconResponse;
import com.cashfree.pg.core.hidden.payment.model.request.InitiateSubsPaymentRequest;
import com.cashfree.pg.core.hidden.payment.model.request.SubsCardPaymentRequest;
import com.cashfree.pg.core.hidden.repo.CheckoutConfigRepo;

import gateway.GatewayServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import kotlin.Pair;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ResponseCallback;

/** The subscription card request and the checkout configuration, against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionRequestsTest {
    private final GatewayServer gateway = new GatewayServer();

    @Before
    public void setUp() {
        // The root URL is not kept; these tests check paths and bodies, not full URLs.
        gateway.start();
    }

    @After
    public void tearDown() {
        gateway.close();
    }

    /**
     * Network details with no default headers that always report a connection, so the request is
     * sent whatever connectivity Robolectric reports.
     */
    private static final INetworkDetails ONLINE = new INetworkDetails() {
        @Override
        public Map<String, String> getDefaultHeaders() {
            return new HashMap<>();
        }

        @Override
        public boolean isNetworkConnected() {
            return true;
        }
    };

    @Test
    public void aCardRequestCarriesTheCardAndIsRetriedAfterADroppedConnection() throws Exception {
        String sessionId = gateway.createOrder("sub_card", 49.0);
        CFSession session = new CFSession.CFSessionBuilder().setPaymentSessionID(sessionId).setOrderId("sub_card")
                .setEnvironment(CFSession.Environment.SANDBOX).build();
        CFPersistence.getInstance().setSession(session);
        CFSubsCard card = new CFSubsCard.CFSubsCardBuilder().setCardNumber("4111111111111111").setCardHolderName("Asha Rao")
                .setCardExpiryMonth("09").setCardExpiryYear("31").setCVV("321").build();
        // Filled by whichever callback ends the request, as raw text, as "error …" or as "gave
        // up"; await() stops once it is set.
        String[] answer = new String[1];
        // Two drops: the platform connection retries a POST once itself, so the second drop
        // reaches the SDK transport, which waits and tries again.
        gateway.dropConnections(2);

        new SubsCardNetworkRequest(Executors.newSingleThreadExecutor()).execute(
                new InitiateSubsPaymentRequest<>(session, new SubsCardPaymentRequest(card), "android"), ONLINE,
                new ResponseCallback() {
                    public void onStart() {
                    }

                    // The response bytes are decoded with the platform default charset.
                    public void onResponse(byte[] response) {
                        answer[0] = new String(response);
                    }

                    public void onError(byte[] errorResponse) {
                        answer[0] = "error " + new String(errorResponse);
                    }

                    public void onErrorAfterRetry() {
                        // Set only if the transport stops retrying, so a request that never got
                        // through fails the JSON parse below with this text shown.
                        answer[0] = "gave up";
                    }

                    public void onNetworkNotConnected() {
                    }

                    public void onRequestCancelled() {
                    }

                    public void onFinish() {
                    }
                });
        await(() -> answer[0] != null);

        // Three requests: the two dropped attempts and the one that gets an answer.
        assertEquals(3, gateway.getRequestCount());
        // answer[0] is the assertion message, so a failure shows what actually came back.
        assertTrue(answer[0], new JSONObject(answer[0]).getJSONObject("data").getString("url").endsWith("/auth/sub_card"));
        // getSecond() is the parsed JSON body of the recorded request.
        JSONObject body = gateway.getPaymentRequests().get(0).getSecond();
        assertEquals("android", body.getString("platform"));
        JSONObject sent = body.getJSONObject("payment_method").getJSONObject("card");
        assertEquals("4111111111111111", sent.getString("card_number"));
        assertEquals("Asha Rao", sent.getString("card_holder_name"));
        assertEquals("09", sent.getString("card_expiry_mm"));
        assertEquals("31", sent.getString("card_expiry_yy"));
        assertEquals("321", sent.getString("card_cvv"));
        // The channel is "link" here too, although setCfCard was never called; the builder test
        // shows the same for a saved card.
        assertEquals("link", sent.getString("channel"));
    }

    /**
     * The element returned is either a CheckoutConfigResponse or a CFErrorResponse. Callers cast
     * it to the one they expect, so the other outcome surfaces as a ClassCastException. The
     * reference id is fixed at "order_7", and only the session id varies.
     */
    private Object[] loadConfiguration(String sessionId) throws Exception {
        CFWorkflowSession session = new CFWorkflowSession.CFWorkflowSessionBuilder().setReferenceId("order_7")
                .setSessionId(sessionId).setEnvironment(CFWorkflowSession.Environment.SANDBOX).build();
        Object[] result = new Object[1];
        // The second argument is the connectivity check, here always true.
        new CheckoutConfigRepo(Executors.newSingleThreadExecutor(), () -> true).getCheckoutConfigData(
                new CFWorkflowCheckoutPayment.CFWorkflowCheckoutPaymentBuilder().setSession(session).build(),
                new ICheckoutConfigResponseListener() {
                    public void onSuccess(CheckoutConfigResponse response) {
                        result[0] = response;
                    }

                    public void onFailure(CFErrorResponse error) {
                        result[0] = error;
                    }
                });
        await(() -> result[0] != null);
        return result;
    }

    /** A recon status by a name the SDK doesn't have reads as none, as a missing one does. */
    @Test
    public void aReconStatusOfAnotherNameReadsAsNone() throws Exception {
        // "ACTIVE" is a status name the SDK doesn't map, so getTxStatus() is null while the other
        // fields still parse.
        SubsReconResponse recon = SubsReconResponse.GET(new JSONObject().put("transactionToken", "session_1")
                .put("transactionId", "txn_1").put("paymentMode", "UPI").put("transactionStatus", "ACTIVE"));
        assertEquals("txn_1", recon.getTransactionId());
        assertNull(recon.getTxStatus());
    }

    @Test
    public void theCheckoutConfigurationListsTheUpiAppsTheGatewayGives() throws Exception {
        // The apps are added before the order exists, and the configuration keeps their order, as
        // the index checks below show.
        gateway.getQuickUpiApps().add(new Pair<>("in.bank.upi", "Bank UPI"));
        gateway.getQuickUpiApps().add(new Pair<>("com.wallet.pay", "Wallet Pay"));
        CheckoutConfigResponse config = (CheckoutConfigResponse) loadConfiguration(gateway.createOrder("order_7", 250.0))[0];

        List<CFUPIApp> apps = config.getQuickUPIApps().getQuickUPIApps();
        assertEquals(2, apps.size());
        assertEquals("in.bank.upi", apps.get(0).getAppId());
        assertEquals("Wallet Pay", apps.get(1).getDisplayName());
        assertEquals("order_7", config.getOrderDetails().getOrderId());
        // The merchant name is whatever the gateway's configuration returns.
        assertEquals("VibeBud", config.getMerchantInfo().getMerchantName());
    }

    @Test
    public void aConfigurationForAnUnknownSessionFailsWithTheGatewaysError() throws Exception {
        // A session id createOrder never issued; the gateway's error code reaches the listener in
        // the CFErrorResponse.
        CFErrorResponse error = (CFErrorResponse) loadConfiguration("session_unknown")[0];
        assertEquals("session_invalid", error.getCode());
    }
}
