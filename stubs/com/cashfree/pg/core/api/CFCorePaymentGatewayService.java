// Stand-in for the payment SDK's core gateway service (its class is not in this tree): starts a
// subscription payment or a native checkout payment from its payment object and holds the
// merchant's subscription callback. A UPI-intent subscription goes through
// CFSubsUpiIntentPaymentHandler; a card, e-NACH or UPI-collect subscription through
// CFSubsPaymentHandler, a native checkout payment through CFOrderPaymentHandler. Each opens what
// the gateway answers with: the UPI app, the web authentication or the collect's verification sheet.
package com.cashfree.pg.core.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.callback.CFSubscriptionResponseCallback;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.core.api.subscription.CFSubsPayment;
import com.cashfree.pg.core.api.subscription.upi.CFSubsUpi;
import com.cashfree.pg.core.api.subscription.upi.CFSubsUpiPayment;
import com.cashfree.pg.core.api.ui.CFSubsCoreModalActivity;
import com.cashfree.pg.core.api.ui.CFSubsCoreUpiPaymentActivity;
import com.cashfree.pg.core.api.ui.CFWebCheckoutActivity;
import com.cashfree.pg.core.api.ui.CashfreeSubscriptionVerificationActivity;
import com.cashfree.pg.core.api.utils.CFError;
import com.cashfree.pg.core.hidden.network.NetworkService;
import com.cashfree.pg.core.hidden.payment.handler.BasePaymentHandler;
import com.cashfree.pg.core.hidden.payment.handler.CFOrderPaymentHandler;
import com.cashfree.pg.core.hidden.payment.handler.CFSubsPaymentHandler;
import com.cashfree.pg.core.hidden.payment.handler.CFSubsUpiIntentPaymentHandler;
import com.cashfree.pg.core.hidden.utils.Constants;

public final class CFCorePaymentGatewayService {
    private static final CFCorePaymentGatewayService INSTANCE = new CFCorePaymentGatewayService();

    public volatile CFSubscriptionResponseCallback subscriptionCallback;

    public static CFCorePaymentGatewayService getInstance() {
        return INSTANCE;
    }

    public void setSubscriptionCallback(CFSubscriptionResponseCallback callback) throws CFException {
        if (callback == null) throw new CFException("Callback can't be null");
        subscriptionCallback = callback;
    }

    public void doSubscriptionPayment(Context context, CFPayment payment) throws CFException {
        if (!(payment instanceof CFSubsPayment) || payment.getCfSession() == null) throw CFError.INVALID_PAYMENT_OBJECT.getException();
        Context app = context.getApplicationContext();
        store(payment);
        BasePaymentHandler.InitiatePaymentListener listener = opener(app, CFSubsCoreUpiPaymentActivity.class, CashfreeSubscriptionVerificationActivity.class);
        NetworkService networkService = new NetworkService(app);
        if (payment instanceof CFSubsUpiPayment && ((CFSubsUpiPayment) payment).getCfSubsUpi().getMode() == CFSubsUpi.Mode.INTENT) {
            CFSubsUpiIntentPaymentHandler.GET((CFSubsUpiPayment) payment, networkService).initiatePayment(listener);
        } else {
            new CFSubsPaymentHandler((CFSubsPayment) payment, networkService).initiatePayment(listener);
        }
    }

    /** Starts a payment of the native checkout; it ends in the checkout callback. */
    public void doPayment(Context context, CFPayment payment) throws CFException {
        if (payment == null || payment.getCfSession() == null) throw CFError.INVALID_PAYMENT_OBJECT.getException();
        Context app = context.getApplicationContext();
        CFOrderPaymentHandler handler = new CFOrderPaymentHandler(payment, new NetworkService(app));
        store(payment);
        handler.initiatePayment(opener(app, CFWebCheckoutActivity.class, CFWebCheckoutActivity.class));
    }

    private static void store(CFPayment payment) {
        CFPersistence.getInstance().setSession(payment.getCfSession());
        CFPersistence.getInstance().setTheme(payment.getTheme());
    }

    /** Opens a payment's next step: the UPI app through upiScreen, the stored page in webScreen. */
    private static BasePaymentHandler.InitiatePaymentListener opener(Context app, Class<?> upiScreen, Class<?> webScreen) {
        return new BasePaymentHandler.InitiatePaymentListener() {
            @Override
            public void onSubsUpiIntent(String upiApp, String uri) {
                Intent upi = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(upiApp);
                start(new Intent(app, upiScreen).putExtra("upi_intent", upi));
            }

            @Override
            public void onSubsWebVerification() {
                start(new Intent(app, webScreen).putExtra("authenticate", true));
            }

            @Override
            public void onSubsUpiCollect() {
                start(new Intent(app, CFSubsCoreModalActivity.class).putExtra("mode", Constants.ModalMode.PAYMENT_VERIFICATION.name()));
            }

            private void start(Intent intent) {
                app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
    }
}
