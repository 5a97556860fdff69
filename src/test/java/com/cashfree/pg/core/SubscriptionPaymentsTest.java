/*
 * Drives subscription payments end to end under Robolectric. A local GatewayServer answers the
 * SDK's network calls, and CFCorePaymentGatewayService starts the payment. The test then builds
 * whichever SDK activity was launched and plays the outside party: the UPI app's result, the web
 * page's bridge, or looper time. Outcomes reach verified, failed and failures through the callback
 * installed in setUp. Each test asserts on them after await() has run the main looper until the
 * expected state appears, and sent() reads back what the SDK posted to the gateway.
 */
package com.cashfree.pg.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.cashfree.pg.core.api.CFCorePaymentGatewayService;
import com.cashfree.pg.core.api.CFSubscriptionSession;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.callback.CFSubscriptionResponseCallback;
import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.core.api.subscription.CFSubscriptionElementPaymentJSInterfaceImpl;
import com.cashfree.pg.core.api.subscription.enach.CFSubsNetBanking;
import com.cashfree.pg.core.api.subscription.enach.CFSubsNetBankingPayment;
import com.cashfree.pg.core.api.subscription.upi.CFSubsUpi;
import com.cashfree.pg.core.api.subscription.upi.CFSubsUpiPayment;
import com.cashfree.pg.core.api.ui.CFSubsCoreModalActivity;
import com.cashfree.pg.core.api.ui.CFSubsCoreUpiPaymentActivity;
import com.cashfree.pg.core.api.ui.CashfreeSubscriptionVerificationActivity;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.api.utils.CFSubscriptionResponse;

import gateway.GatewayServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Subscription payments through the SDK, from the payment request to the screen that ends them. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionPaymentsTest {
    /**
     * JUnit 4 makes a new test instance per test method, so each test gets its own server and its
     * own captured outcome fields.
     */
    private final GatewayServer gateway = new GatewayServer();
    private Application app;
    /**
     * The server's root URL, from start(); expected web authentication URLs are built on it.
     */
    private String base;
    /**
     * The intent the UPI activity started for result, kept so upiAppReturns() can answer that same
     * request.
     */
    private Intent upiApp;
    private String verified;
    private CFErrorResponse failed;
    /**
     * Counted as well as stored, so tests can check a failure is reported exactly once rather than
     * at least once.
     */
    private int failures;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        base = gateway.start();
        // Cleared in setUp so each test starts with no payment marked as initiated.
        CFPersistence.getInstance().setPaymentInitiated(false);
        // Set on the shared service in each setUp, so callbacks write into the current test's
        // fields rather than an earlier one's.
        CFCorePaymentGatewayService.getInstance().setSubscriptionCallback(new CFSubscriptionResponseCallback() {
            @Override
            public void onSubscriptionVerify(CFSubscriptionResponse response) {
                verified = response.getSubscriptionId();
            }

            @Override
            public void onSubscriptionFailure(CFErrorResponse error) {
                failed = error;
                failures++;
            }
        });
    }

    @After
    public void tearDown() {
        gateway.close();
    }

    /**
     * Polls done every 20 ms and idles the main looper on each round so posted callbacks run.
     * Network work runs on other threads in real time, so the loop sleeps between rounds and gives
     * up with a failure after 20 seconds.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
        }
    }

    /** A subscription the gateway holds, and its session in the environment given. */
    private CFSubscriptionSession subscription(String id, CFSubscriptionSession.Environment environment) throws Exception {
        // createOrder registers the id with the gateway for 99.0 and returns the session id, which
        // becomes the subscription session id.
        return new CFSubscriptionSession.CFSubscriptionSessionBuilder().setSubscriptionSessionID(gateway.createOrder(id, 99.0))
                .setSubscriptionId(id).setEnvironment(environment).build();
    }

    private static CFSubsUpiPayment upi(CFSubsUpi.Mode mode, String id, CFSubscriptionSession session) throws Exception {
        CFSubsUpi upi = new CFSubsUpi.CFSubsUpiBuilder().setMode(mode).setUPIID(id).build();
        return new CFSubsUpiPayment.CFSubsUpiPaymentBuilder().setSubsUpi(upi).setSubscriptionSession(session).build();
    }

    /** Pays through the SDK; returns the start of the SDK screen this opens, which must be [screen]. */
    private Intent pay(CFPayment payment, Class<?> screen) throws Exception {
        // The SDK launches its screen asynchronously, so the started intent is polled for rather
        // than read at once.
        CFCorePaymentGatewayService.getInstance().doSubscriptionPayment(app, payment);
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda hand out the intent it found, since a lambda
        // cannot assign a local.
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private JSONObject sent(String method) throws Exception {
        // Only the first recorded payment request is read; each test here makes one payment.
        return gateway.getPaymentRequests().get(0).getSecond().getJSONObject("payment_method").getJSONObject(method);
    }

    /** Pays through the SDK up to the UPI app, which is then left with the activity's request. */
    private Activity payUntilUpiAppOpens(String subscriptionId) throws Exception {
        Intent started = pay(upi(CFSubsUpi.Mode.INTENT, "in.upi.app", subscription(subscriptionId, CFSubscriptionSession.Environment.PRODUCTION)),
                CFSubsCoreUpiPaymentActivity.class);
        // setup() runs create, start and resume, during which the activity launches the UPI app
        // for result.
        Activity activity = Robolectric.buildActivity(CFSubsCoreUpiPaymentActivity.class, started).setup().get();
        upiApp = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("in.upi.app", upiApp.getPackage());
        assertTrue(upiApp.getDataString().startsWith("upi://mandate?") && upiApp.getDataString().contains("tr=" + subscriptionId));
        return activity;
    }

    private void upiAppReturns(Activity activity) {
        // RESULT_OK with no data; whether the payment is verified or fails then rests on the
        // status the gateway reports, as the paid and declined tests show.
        shadowOf(activity).receiveResult(upiApp, Activity.RESULT_OK, null);
    }

    @Test
    public void aSubscriptionTheGatewayMarksPaidEndsInVerify() throws Exception {
        Activity activity = payUntilUpiAppOpens("sub_paid");
        // Marked paid before the UPI app returns, so the status request made after the result
        // finds it paid.
        gateway.pay("sub_paid");
        upiAppReturns(activity);
        // The answer is handed on to the main looper before the verifying thread finishes the activity.
        await(() -> verified != null && activity.isFinishing());
        assertEquals("sub_paid", verified);
        assertNull(failed);
    }

    @Test
    public void aUpiIntentNoInstalledAppTakesEndsInFailure() throws Exception {
        Intent started = pay(upi(CFSubsUpi.Mode.INTENT, "in.upi.app", subscription("sub_no_app", CFSubscriptionSession.Environment.PRODUCTION)),
                CFSubsCoreUpiPaymentActivity.class);
        // With activity checking on, starting an intent no installed app resolves throws. The
        // activity's attempt to open the UPI app therefore fails during setup, the activity
        // finishes and one failure is reported.
        shadowOf(app).checkActivities(true);
        Activity activity = Robolectric.buildActivity(CFSubsCoreUpiPaymentActivity.class, started).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(1, failures);
    }

    @Test
    public void aSubscriptionTheGatewayFailsEndsInFailure() throws Exception {
        Activity activity = payUntilUpiAppOpens("sub_declined");
        gateway.decline("sub_declined");
        upiAppReturns(activity);
        await(() -> failed != null && activity.isFinishing());
        assertEquals("Subscription Payment failed", failed.getMessage());
        assertNull(verified);
    }

    @Test
    public void aStatusRequestThatCannotBeSentStillEndsThePayment() throws Exception {
        Activity activity = payUntilUpiAppOpens("sub_offline");
        // With no active network the SDK sees no connection, so the status request cannot go out.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        upiAppReturns(activity);
        // The payment-initiated flag must also be cleared, or a later payment could not start.
        await(() -> failed != null && activity.isFinishing() && !CFPersistence.getInstance().isPaymentInitiated());
    }

    @Test
    public void aCollectPaymentSendsItsVpaAndIsVerifiedOnceTheGatewayIsPaid() throws Exception {
        Intent sheet = pay(upi(CFSubsUpi.Mode.COLLECT, "kabir@okicici", subscription("sub_collect", CFSubscriptionSession.Environment.PRODUCTION)),
                CFSubsCoreModalActivity.class);
        // COLLECT mode posts the VPA as upi_id with channel "collect" and opens the modal sheet
        // instead of the UPI activity.
        assertEquals("collect", sent("upi").getString("channel"));
        assertEquals("kabir@okicici", sent("upi").getString("upi_id"));
        Activity activity = Robolectric.buildActivity(CFSubsCoreModalActivity.class, sheet).setup().get();
        // The sheet's first status request finds the subscription unpaid; the next, 5 s on, paid.
        await(() -> gateway.getRequestCount() == 2);
        assertNull(verified);
        gateway.pay("sub_collect");
        // idleFor moves the looper clock on by 5 s, so the sheet's next scheduled status request
        // runs without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> verified != null && activity.isFinishing());
        assertEquals("sub_collect", verified);
    }

    /** Pays through the SDK up to the web authentication; returns its page. */
    private ShadowWebView webAuthentication(CFPayment payment) throws Exception {
        // pay() asserts the verification activity is the one launched; it is then built from that
        // same intent.
        Activity activity = Robolectric.buildActivity(CashfreeSubscriptionVerificationActivity.class,
                pay(payment, CashfreeSubscriptionVerificationActivity.class)).setup().get();
        return shadowOf((WebView) activity.findViewById(R.id.cf_subscription_web_view));
    }

    @Test
    public void anENachPaymentSendsItsAccountAndIsVerifiedThroughTheWebAuthentication() throws Exception {
        CFSubsNetBanking account = new CFSubsNetBanking.CFSubsNetBankingBuilder().setAccountHolderName("Asha Rao")
                .setAccountNumber("00112233445566").setAccountBankCode("HDFC").setAccountType("SAVINGS").build();
        ShadowWebView page = webAuthentication(new CFSubsNetBankingPayment.CFSubsNetBankingPaymentBuilder().setSubsNetBanking(account)
                .setSubscriptionSession(subscription("sub_enach", CFSubscriptionSession.Environment.PRODUCTION)).build());
        assertEquals("Asha Rao", sent("enach").getString("account_holder_name"));
        assertEquals("00112233445566", sent("enach").getString("account_number"));
        assertEquals("HDFC", sent("enach").getString("account_bank_code"));
        assertEquals("SAVINGS", sent("enach").getString("account_type"));
        // For PRODUCTION the auth page path carries no environment prefix; compare the sandbox
        // case below.
        assertEquals(base + "pg/view/subscriptions/auth/sub_enach", page.getLastLoadedUrl());

        ((CFSubscriptionElementPaymentJSInterfaceImpl) page.getJavascriptInterface("Android")).paymentResult("{\"subscription_id\":\"sub_enach\"}");
        // The bridge call, as the page would make it with a subscription_id, ends in a verify for
        // that id.
        await(() -> verified != null);
        assertEquals("sub_enach", verified);
    }

    @Test
    public void aSandboxUpiIntentPaymentIsAuthenticatedOnTheHostedPage() throws Exception {
        // In SANDBOX a UPI intent payment opens no UPI app: it goes to web authentication under a
        // "sandbox/" path.
        ShadowWebView page = webAuthentication(upi(CFSubsUpi.Mode.INTENT, "in.upi.app", subscription("sub_sandbox", CFSubscriptionSession.Environment.SANDBOX)));
        assertEquals(base + "sandbox/pg/view/subscriptions/auth/sub_sandbox", page.getLastLoadedUrl());
    }

    @Test
    public void theVerificationSheetWithNoSubscriptionStoredReportsOnceAndFinishes() throws Exception {
        // The private orderId is cleared by reflection, so the sheet opened in
        // PAYMENT_VERIFICATION mode has no subscription id to check.
        Field orderId = CFPersistence.class.getDeclaredField("orderId");
        orderId.setAccessible(true);
        orderId.set(CFPersistence.getInstance(), null);
        Activity activity = Robolectric.buildActivity(CFSubsCoreModalActivity.class, new Intent().putExtra("mode", "PAYMENT_VERIFICATION")).setup().get();
        // Idling runs the failure callback the sheet posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals("SubscriptionId is not Present.", failed.getMessage());
        assertEquals(1, failures);
    }
}
