/*
 * Robolectric tests of NativeCheckoutPresenter against a local GatewayServer, which setUp starts
 * and tearDown closes around each test. For each test, checkout has the gateway create an order
 * and puts a QR-code payment for that order's session in PaymentHolder. It then builds the native
 * checkout activity and a presenter over it. Each test starts a payment and waits until the SDK
 * opens CFWebCheckoutActivity. One test follows a UPI intent start to the chosen app's link, and
 * the other follows net banking through the gateway's auth page to the verify callback.
 */
package com.cashfree.pg.core;

import static com.cashfree.pg.core.SubscriptionPaymentsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.cashfree.pg.api.CFPaymentGatewayService;
import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.qrcode.CFQRCodePayment;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.ui.CFWebCheckoutActivity;
import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.cashfree.pg.core.api.utils.AnalyticsUtil;
import com.cashfree.pg.core.hidden.analytics.UserEvents;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;

import gateway.GatewayServer;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import unnamed.CheckoutSupport.PaymentHolder;
import unnamed.NativeCheckoutPresenter;

@RunWith(RobolectricTestRunner.class)
public class NativeCheckoutPresenterTest {
    private final GatewayServer gateway = new GatewayServer();
    private String base;
    private CashfreeNativeCheckoutActivity screen;

    @Before
    public void setUp() {
        // start returns the gateway's base URL, and the expected address of the auth page is built
        // from it.
        base = gateway.start();
    }

    @After
    public void tearDown() {
        gateway.close();
    }

    /** The checkout of an order the gateway holds, as the native checkout opens it. */
    private NativeCheckoutPresenter checkout(String orderId) throws Exception {
        // The payment session id is the one the gateway returns when it creates an order of 300.0,
        // so later requests refer to that order.
        CFSession session = new CFSession.CFSessionBuilder().setPaymentSessionID(gateway.createOrder(orderId, 300.0)).setOrderId(orderId)
                .setEnvironment(CFSession.Environment.PRODUCTION).build();
        PaymentHolder.instance.setPayment(new CFQRCodePayment.CFQRCodePaymentBuilder().setSession(session).build());
        screen = Robolectric.buildActivity(CashfreeNativeCheckoutActivity.class).get();
        // The presenter's second argument is a lambda that always answers true.
        return new NativeCheckoutPresenter(screen, () -> true);
    }

    /** The SDK screen the payment opens once the gateway has answered. */
    private static Intent opened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        // A payment start opens its screen asynchronously, so this polls until an activity start
        // is recorded and then checks that it is the web checkout.
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(CFWebCheckoutActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    @Test
    public void aUpiIntentStartIsHandedToTheScreenAndOpensTheGatewaysLinkInTheChosenApp() throws Exception {
        NativeCheckoutPresenter presenter = checkout("order_n");
        PaymentInitiationData upi = new PaymentInitiationData(PaymentMode.UPI_INTENT);
        upi.setId("in.upi.app");
        // Clearing recorded analytics events first means the payment-started check sees only this
        // start.
        AnalyticsUtil.events.clear();

        presenter.startUpi(upi);

        assertSame(upi, screen.selectedMethod);
        assertTrue(AnalyticsUtil.events.contains(UserEvents.cfevent_payment_started));
        Intent upiApp = opened().getParcelableExtra("upi_intent");
        assertEquals("in.upi.app", upiApp.getPackage());
        assertTrue(upiApp.getDataString().startsWith("upi://pay?") && upiApp.getDataString().contains("tr=order_n"));
        presenter.reset();
    }

    @Test
    public void aNetBankingStartIsSentForTheOrderAndVerifiedThroughTheGatewaysPage() throws Exception {
        String[] result = new String[1];
        // The callback records either the verify outcome or the failure outcome with its order id,
        // so the final assertion shows which one fired.
        CFPaymentGatewayService.getInstance().setCheckoutCallback(new CFCheckoutResponseCallback() {
            public void onPaymentVerify(String orderId) {
                result[0] = "verified " + orderId;
            }

            public void onPaymentFailure(String error, String orderId) {
                result[0] = error + " " + orderId;
            }
        });
        PaymentInitiationData bank = new PaymentInitiationData(PaymentMode.NET_BANKING);
        bank.setCode("3044");
        checkout("order_nb").startNetBanking(bank);

        Intent started = opened();
        // The gateway's first recorded payment request must carry the chosen bank code under
        // payment_method.netbanking.
        assertEquals("3044", gateway.getPaymentRequests().get(0).getSecond().getJSONObject("payment_method")
                .getJSONObject("netbanking").getString("netbanking_bank_code"));
        // Setting up the web checkout with the started intent loads the order's auth page from the
        // gateway into its WebView.
        Activity activity = Robolectric.buildActivity(CFWebCheckoutActivity.class, started).setup().get();
        ShadowWebView page = shadowOf((WebView) activity.findViewById(R.id.cf_web_checkout_web_view));
        assertEquals(base + "pg/view/orders/auth/order_nb", page.getLastLoadedUrl());

        // The page, once the bank has answered, asks for the order to be verified; the gateway still holds it unpaid.
        Object bridge = page.getJavascriptInterface("CFPaymentResult");
        // The test calls the bridge's paymentVerified method by reflection, as the page would, and
        // setAccessible lets it call the method even if it is not public.
        Method paymentVerified = bridge.getClass().getMethod("paymentVerified", String.class);
        paymentVerified.setAccessible(true);
        paymentVerified.invoke(bridge, "order_nb");
        await(() -> result[0] != null);
        assertEquals("verified order_nb", result[0]);
        assertTrue(activity.isFinishing());
        // The verify callback fires and the activity finishes even though the gateway's order
        // status stays PENDING.
        assertEquals("PENDING", gateway.orderStatus("order_nb"));
    }
}
