/*
 * Launches a UPI app for a subscription payment from the intent passed in under "upi_intent", then
 * asks the backend for the transaction state and reports a verify or failure callback before
 * finishing. The shared CFPersistence payment-initiated flag stops a second launch: onCreate
 * launches only while the flag is false, a successful launch sets it to true, and onFailure and
 * onVerify both reset it. The result launcher's callback drives verification, and
 * verifySubscriptionTransaction maps each polling outcome onto onVerify or onFailure.
 */
package com.cashfree.pg.core.api.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.cashfree.pg.core.R;
import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.core.api.state.TxnState;
import com.cashfree.pg.core.api.utils.AnalyticsUtil;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.api.utils.CFSubscriptionCallbackUtil;
import com.cashfree.pg.core.api.utils.CFSubscriptionResponse;
import com.cashfree.pg.core.api.utils.CFUtil;
import com.cashfree.pg.core.hidden.analytics.UserEvents;
import com.cashfree.pg.core.hidden.dao.SubsPaymentVerificationDAO;

import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.ResultContract;

/**
 * This activity launches the upi intent and handles success or failure.
 */
public class CFSubsCoreUpiPaymentActivity extends AppCompatActivity {
    private static final String TAG = "CFSubsCoreUpiPaymentActivity";
    private final CFPersistence cfPersistence = CFPersistence.getInstance();
    /**
     * Registered as a field initializer so the launcher exists before the activity is started,
     * which registerForActivityResult requires.
     */
    private final ActivityResultLauncher upiIntentLauncher = registerForActivityResult(
            new ResultContract((byte) 2),
            result -> {

                // The result is not used; the payment state is verified with the server
                verifySubscriptionTransaction();
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The portrait lock is applied on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_cf_core_upi_payment);
        AnalyticsUtil.addEvent(UserEvents.SUBSCRIPTION_UPI_INTENT_ACTIVITY_STARTED);
        Intent callingIntent = getIntent();
        // All conditions must hold for a launch; if any fails, the layout is shown but no app is
        // launched, no callback is sent and the activity stays open.
        if (callingIntent != null
                && callingIntent.getExtras() != null
                && callingIntent.hasExtra("upi_intent")
                && cfPersistence != null && !cfPersistence.isPaymentInitiated()) {
            final Intent upiIntent = callingIntent.getParcelableExtra("upi_intent");
            AnalyticsUtil.addEvent(UserEvents.SUBSCRIPTION_UPI_INTENT_LAUNCHING_UPI_APPLICATION);
            try {
                upiIntentLauncher.launch(upiIntent);
                // Set only after launch() returns without throwing. If no app handles the intent,
                // the flag stays false and the payment fails.
                cfPersistence.setPaymentInitiated(true);
            } catch (Exception ignored) {
                // Any exception from launch, such as no app handling the UPI intent, ends the flow
                // with a "No UPI app found" failure.
                AnalyticsUtil.addEvent(UserEvents.SUBSCRIPTION_UPI_INTENT_LAUNCHING_ACTIVITY_NOT_FOUND);
                onFailure(CFUtil.getFailedResponse("No UPI app found"));
            }
        }
    }

    /**
     * Converts the JSON error into a CFErrorResponse, records it in analytics, sends the failure
     * callback, clears the payment-initiated flag so a new payment can start, and closes the
     * activity.
     */
    private void onFailure(JSONObject message) {
        final CFErrorResponse cfErrorResponse = CFUtil.getResponseFromError(message);

        // Analytics event for failure
        AnalyticsUtil.addEvent(UserEvents.SUBSCRIPTION_UPI_INTENT_PAYMENT_FAILURE,
                CFUtil.getMapFromCFErrorResponse(cfErrorResponse));
        CFSubscriptionCallbackUtil.sendOnFailure(cfErrorResponse);
        cfPersistence.setPaymentInitiated(false);
        finish();
    }

    /**
     * Sends the verify callback and finishes the activity
     *
     * @param message some message to be added in the verify response
     */
    private void onVerify(String message) {
        // Analytics event for verify
        AnalyticsUtil.addEvent(UserEvents.SUBSCRIPTION_UPI_INTENT_PAYMENT_VERIFY_PAYMENT_SENT);

        // The message passed in by this class is the subscription id.
        CFSubscriptionResponse verifyResponse = new CFSubscriptionResponse(message);
        CFSubscriptionCallbackUtil.sendOnVerify(verifyResponse);
        cfPersistence.setPaymentInitiated(false);
        finish();
    }

    /**
     * Hit backend to get the details of the subscription transaction
     */
    private void verifySubscriptionTransaction() {
        // The order id held in persistence serves as the subscription id for this flow.
        String subscriptionId = CFPersistence.getInstance().getOrderId();

        try {
            CFSession cfSession = new CFSession.CFSessionBuilder()
                    .setEnvironment(CFPersistence.getInstance().getEnvironment())
                    .setPaymentSessionID(CFPersistence.getInstance().getPaymentSessionID())
                    .setOrderId(subscriptionId)
                    .build();

            // Each verification gets its own single-thread executor, and the DAO checks
            // connectivity through the supplied lambda against the application context.
            SubsPaymentVerificationDAO subsPaymentVerificationDAO = new SubsPaymentVerificationDAO(Executors.newSingleThreadExecutor(),
                    () -> NetworkUtils.isNetworkAvailable(getApplicationContext()));
            // Complete marks the stored status SUCCESS and sends verify; fail sends a failure;
            // pending sends verify without changing the status, so both complete and pending reach
            // the caller as verify.
            subsPaymentVerificationDAO.getSubsReconData(cfSession, new SubsPaymentVerificationDAO.PollingListener() {
                @Override
                public void onComplete() {
                    CFPersistence.getInstance().setStatus(TxnState.SUCCESS);
                    onVerify(subscriptionId);
                }

                @Override
                public void onFail() {
                    onFailure(CFUtil.getFailedResponse("Subscription Payment failed"));
                }

                @Override
                public void onPending() {
                    onVerify(subscriptionId);
                }
            });
        } catch (Exception e) {
            Logger.getInstance();
            e.getMessage();
            // If building the session or starting verification throws, the caller still gets a
            // verify callback carrying the subscription id.
            onVerify(subscriptionId);
        }
    }
}
