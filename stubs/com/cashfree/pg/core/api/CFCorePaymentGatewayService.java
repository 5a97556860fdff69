// Stand-in for the payment SDK's core gateway service (its class is not in this tree): starts a
// subscription payment from its payment object and holds the merchant's subscription callback.
// A UPI-intent payment goes through CFSubsUpiIntentPaymentHandler; a card payment posts its card
// and opens the web authentication the gateway answers with.
package com.cashfree.pg.core.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.callback.CFSubscriptionResponseCallback;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.core.api.subscription.card.CFSubsCardPayment;
import com.cashfree.pg.core.api.subscription.upi.CFSubsUpiPayment;
import com.cashfree.pg.core.api.ui.CFSubsCoreUpiPaymentActivity;
import com.cashfree.pg.core.api.ui.CashfreeSubscriptionVerificationActivity;
import com.cashfree.pg.core.api.utils.CFError;
import com.cashfree.pg.core.hidden.network.NetworkService;
import com.cashfree.pg.core.hidden.payment.handler.BasePaymentHandler;
import com.cashfree.pg.core.hidden.payment.handler.CFSubsCardPaymentHandler;
import com.cashfree.pg.core.hidden.payment.handler.CFSubsUpiIntentPaymentHandler;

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
        if (payment == null || payment.getCfSession() == null) throw CFError.INVALID_PAYMENT_OBJECT.getException();
        Context app = context.getApplicationContext();
        CFPersistence.getInstance().setSession(payment.getCfSession());
        CFPersistence.getInstance().setTheme(payment.getTheme());
        BasePaymentHandler.InitiatePaymentListener listener = new BasePaymentHandler.InitiatePaymentListener() {
            @Override
            public void onSubsUpiIntent(String upiApp, String uri) {
                Intent upi = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(upiApp);
                app.startActivity(new Intent(app, CFSubsCoreUpiPaymentActivity.class)
                        .putExtra("upi_intent", upi).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

            @Override
            public void onSubsWebVerification() {
                app.startActivity(new Intent(app, CashfreeSubscriptionVerificationActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
        NetworkService networkService = new NetworkService(app);
        if (payment instanceof CFSubsUpiPayment) {
            CFSubsUpiIntentPaymentHandler.GET((CFSubsUpiPayment) payment, networkService).initiatePayment(listener);
        } else if (payment instanceof CFSubsCardPayment) {
            new CFSubsCardPaymentHandler((CFSubsCardPayment) payment, networkService).initiatePayment(listener);
        } else {
            throw CFError.INVALID_PAYMENT_OBJECT.getException();
        }
    }

    /** Starts a payment of the native checkout; this tree holds no native checkout screens. */
    public void doPayment(Context context, CFPayment payment) throws CFException {
        throw CFError.INVALID_PAYMENT_OBJECT.getException();
    }
}
