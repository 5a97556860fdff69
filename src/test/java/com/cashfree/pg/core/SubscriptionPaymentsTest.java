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

import org.robolectric.RuntimeEnvironment;

import com.cashfree.pg.core.api.CFCorePaymentGatewayService;
import com.cashfree.pg.core.api.CFSubscriptionSession;
import com.cashfree.pg.core.api.callback.CFSubscriptionResponseCallback;
import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.core.api.subscription.upi.CFSubsUpi;
import com.cashfree.pg.core.api.subscription.upi.CFSubsUpiPayment;
import com.cashfree.pg.core.api.ui.CFSubsCoreUpiPaymentActivity;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.api.utils.CFSubscriptionResponse;

import gateway.GatewayServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A UPI-intent subscription payment, from the payment request to the recon after the UPI app. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionPaymentsTest {
    private final GatewayServer gateway = new GatewayServer();
    private Application app;
    private Intent upiApp;
    private String verified;
    private CFErrorResponse failed;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        gateway.start();
        CFPersistence.getInstance().setPaymentInitiated(false);
        CFCorePaymentGatewayService.getInstance().setSubscriptionCallback(new CFSubscriptionResponseCallback() {
            @Override
            public void onSubscriptionVerify(CFSubscriptionResponse response) {
                verified = response.getSubscriptionId();
            }

            @Override
            public void onSubscriptionFailure(CFErrorResponse error) {
                failed = error;
            }
        });
    }

    @After
    public void tearDown() {
        gateway.close();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
        }
    }

    /** Pays through the SDK up to the UPI app, which is then left with the activity's request. */
    private Activity payUntilUpiAppOpens(String subscriptionId) throws Exception {
        String sessionId = gateway.createOrder(subscriptionId, 99.0);
        CFSubscriptionSession session = new CFSubscriptionSession.CFSubscriptionSessionBuilder().setSubscriptionSessionID(sessionId)
                .setSubscriptionId(subscriptionId).setEnvironment(CFSubscriptionSession.Environment.PRODUCTION).build();
        CFSubsUpi upi = new CFSubsUpi.CFSubsUpiBuilder().setMode(CFSubsUpi.Mode.INTENT).setUPIID("in.upi.app").build();
        CFCorePaymentGatewayService.getInstance().doSubscriptionPayment(app,
                new CFSubsUpiPayment.CFSubsUpiPaymentBuilder().setSubsUpi(upi).setSubscriptionSession(session).build());

        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(CFSubsCoreUpiPaymentActivity.class.getName(), started[0].getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(CFSubsCoreUpiPaymentActivity.class, started[0]).setup().get();
        upiApp = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("in.upi.app", upiApp.getPackage());
        assertTrue(upiApp.getDataString().startsWith("upi://mandate?") && upiApp.getDataString().contains("tr=" + subscriptionId));
        return activity;
    }

    private void upiAppReturns(Activity activity) {
        shadowOf(activity).receiveResult(upiApp, Activity.RESULT_OK, null);
    }

    @Test
    public void aSubscriptionTheGatewayMarksPaidEndsInVerify() throws Exception {
        Activity activity = payUntilUpiAppOpens("sub_paid");
        gateway.pay("sub_paid");
        upiAppReturns(activity);
        // The answer is handed on to the main looper before the verifying thread finishes the activity.
        await(() -> verified != null && activity.isFinishing());
        assertEquals("sub_paid", verified);
        assertNull(failed);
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
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        upiAppReturns(activity);
        await(() -> failed != null && activity.isFinishing() && !CFPersistence.getInstance().isPaymentInitiated());
    }
}
