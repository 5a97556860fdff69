// Stand-in for the payment SDK's native checkout screen (its class is not in this tree): the
// fields and calls its presenter and TaskRunner use. It starts a payment through the core gateway
// and keeps the last error and saved cards it was shown.
package com.cashfree.pg.ui.hidden.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.cashfree.pg.core.api.CFCorePaymentGatewayService;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.card.vault.SavedCardsResponse;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.cashfree.pg.core.api.utils.CFErrorResponse;

import unnamed.TaskTargets;

public class CashfreeNativeCheckoutActivity extends Activity {
    public static final int REQUEST_CODE = 9919;

    public TaskTargets.SavedCardsAdapter savedCardsAdapter;
    public View savedCardsSection;
    public CFTheme theme;
    public Dialog messageDialog;
    public Dialog deleteCardDialog;
    public TaskTargets.VpaFormContainer vpaForm;
    public TaskTargets.UpiFormContainer upiForm;
    public TaskTargets.CardFormContainer cardForm;
    public PaymentInitiationData selectedMethod;
    public CFErrorResponse lastError;
    public SavedCardsResponse savedCards;

    public void startPayment(CFPayment payment, PaymentInitiationData data) {
        selectedMethod = data;
        try {
            CFCorePaymentGatewayService.getInstance().doPayment(this, payment);
        } catch (CFException e) {
            lastError = new CFErrorResponse("FAILED", "payment_failed", "request_failed", e.getMessage());
        }
    }

    public void showError(CFErrorResponse error) {
        lastError = error;
    }

    public void showSavedCards(SavedCardsResponse response) {
        savedCards = response;
    }
}
