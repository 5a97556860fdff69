/*
 * Runs a workflow checkout through CFPaymentGatewayService under Robolectric. doPayment with a
 * workflow session starts CashfreeWorkflowActivity, whose web view loads the gateway's sandbox
 * workflow page for the session id. The test then drives two paths the page would use. TaskRunner
 * hands a cred result URL to the activity, which passes it into the page as JavaScript. The
 * "Android" bridge's paymentCancelled finishes the activity and reports the failure, with the
 * order id, to the checkout callback.
 */
package com.cashfree.pg.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.cashfree.pg.api.CFPaymentGatewayService;
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.ui.CashfreeWorkflowActivity;
import com.cashfree.pg.core.api.workflow.CFWorkflowCheckoutPayment;
import com.cashfree.pg.core.api.workflow.CFWorkflowSession;
import com.cashfree.pg.core.hidden.webcheckout.CFWebIntentJSInterface;

import gateway.GatewayServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import unnamed.TaskRunner;

/** A workflow checkout opens the gateway's page; the page's bridges reach the activity. */
@RunWith(RobolectricTestRunner.class)
public class WorkflowCheckoutTest {
    private final GatewayServer gateway = new GatewayServer();
    /**
     * The last checkout callback outcome as text, such as "verified <order>" or "<error> <order>".
     */
    private String result;

    @After
    public void tearDown() {
        gateway.close();
    }

    @Test
    public void theWorkflowPageLoadsAndItsCancelAndCredBridgesReachThePage() throws Exception {
        String base = gateway.start();
        String sessionId = gateway.createOrder("order_wf", 120.0);
        Application app = RuntimeEnvironment.getApplication();
        // The callback is set before doPayment, so the cancellation below reaches it.
        CFPaymentGatewayService.getInstance().setCheckoutCallback(new CFCheckoutResponseCallback() {
            public void onPaymentVerify(String orderId) {
                result = "verified " + orderId;
            }

            public void onPaymentFailure(String error, String orderId) {
                result = error + " " + orderId;
            }
        });
        CFWorkflowSession session = new CFWorkflowSession.CFWorkflowSessionBuilder().setReferenceId("order_wf")
                .setSessionId(sessionId).setEnvironment(CFWorkflowSession.Environment.SANDBOX).build();
        CFPaymentGatewayService.getInstance().doPayment(app,
                new CFWorkflowCheckoutPayment.CFWorkflowCheckoutPaymentBuilder().setSession(session).build());

        // Read without polling, so the activity must already be started when doPayment returns.
        Intent started = shadowOf(app).getNextStartedActivity();
        CashfreeWorkflowActivity activity = Robolectric.buildActivity(CashfreeWorkflowActivity.class, started).setup().get();
        WebView page = activity.findViewById(R.id.cf_web_checkout_web_view);
        ShadowWebView shadowPage = shadowOf(page);
        // The sandbox path is the workflows page keyed by the session id createOrder returned.
        assertEquals(base + "sandbox/pg/view/workflows/" + sessionId, shadowPage.getLastLoadedUrl());

        // Run directly on the test thread. The single quotes in the URL are escaped in the
        // evaluated script, so state='x' becomes state=\'x\' and cannot end the JavaScript string
        // literal early.
        new TaskRunner(activity, "https://cred.example/r?state='x'", (byte) 4).run();
        assertEquals("window.updateCredInstruments('https://cred.example/r?state=\\'x\\'')", shadowPage.getLastEvaluatedJavascript());

        ((CFWebIntentJSInterface) shadowPage.getJavascriptInterface("Android")).paymentCancelled();
        // The cancellation reaches the activity through the main looper; idling runs it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // The error text is followed by the workflow's reference id, which serves as the order id.
        assertEquals("payment has been cancelled order_wf", result);
    }
}
