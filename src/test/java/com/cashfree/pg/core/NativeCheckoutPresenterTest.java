package com.cashfree.pg.core;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.qrcode.CFQRCodePayment;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.cashfree.pg.core.api.utils.AnalyticsUtil;
import com.cashfree.pg.core.hidden.analytics.UserEvents;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.CheckoutSupport.PaymentHolder;
import unnamed.NativeCheckoutPresenter;

@RunWith(RobolectricTestRunner.class)
public class NativeCheckoutPresenterTest {
    @Test
    public void aUpiIntentStartIsBuiltWithTheCheckoutsSessionAndHandedToTheScreen() throws Exception {
        CFSession session = new CFSession.CFSessionBuilder().setPaymentSessionID("sess_n").setOrderId("order_n")
                .setEnvironment(CFSession.Environment.SANDBOX).build();
        PaymentHolder.instance.setPayment(new CFQRCodePayment.CFQRCodePaymentBuilder().setSession(session).build());
        CashfreeNativeCheckoutActivity screen = new CashfreeNativeCheckoutActivity();
        NativeCheckoutPresenter presenter = new NativeCheckoutPresenter(screen, () -> true);
        PaymentInitiationData upi = new PaymentInitiationData(PaymentMode.UPI_INTENT);
        upi.setId("in.upi.app");
        AnalyticsUtil.events.clear();

        presenter.startUpi(upi);

        assertSame(upi, screen.selectedMethod);
        assertTrue(AnalyticsUtil.events.contains(UserEvents.cfevent_payment_started));
        presenter.reset();
    }
}
