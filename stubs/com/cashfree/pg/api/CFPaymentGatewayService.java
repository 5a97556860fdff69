// Stand-in for the payment SDK's CFPaymentGatewayService (its class is not in this tree): the
// one instance that holds the app's checkout callback and starts a checkout: it stores the
// payment's session and theme for the checkout screen (workflow or web checkout), then opens it.
package com.cashfree.pg.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.core.api.ui.CFWebCheckoutActivity;
import com.cashfree.pg.core.api.ui.CashfreeWorkflowActivity;
import com.cashfree.pg.core.api.exception.CFException;

public final class CFPaymentGatewayService {
    private static final CFPaymentGatewayService INSTANCE = new CFPaymentGatewayService();

    public CFCheckoutResponseCallback checkoutCallback;

    public static CFPaymentGatewayService getInstance() {
        return INSTANCE;
    }

    public void setCheckoutCallback(CFCheckoutResponseCallback callback) throws CFException {
        if (callback == null) throw new CFException("Callback can't be null");
        checkoutCallback = callback;
    }

    public void doPayment(Context context, CFPayment payment) throws CFException {
        if (payment == null || payment.getCfSession() == null) throw new CFException("Payment or its session can't be null");
        CFPayment.CFSDKFlavour flavour = payment.getCfSDKFlavour();
        if (flavour != CFPayment.CFSDKFlavour.WORKFLOW && flavour != CFPayment.CFSDKFlavour.WEB_CHECKOUT) throw new CFException("Payment not supported");
        CFPersistence.getInstance().setSession(payment.getCfSession());
        CFPersistence.getInstance().setTheme(payment.getTheme());
        Intent intent = new Intent(context, flavour == CFPayment.CFSDKFlavour.WORKFLOW ? CashfreeWorkflowActivity.class : CFWebCheckoutActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
