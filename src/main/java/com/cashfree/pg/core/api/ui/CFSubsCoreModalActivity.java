/*
 * Shows a payment verification bottom sheet for a subscription payment and reports the outcome
 * through subscription callbacks. onCreate builds a session from the persisted order ID,
 * environment and session ID, reads the mode from the intent, and opens the dialog only in
 * PAYMENT_VERIFICATION mode. Later intents can start verification recon or deliver an API error.
 * Each reported result clears the payment-initiated flag and finishes the activity.
 */
package com.cashfree.pg.core.api.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import com.cashfree.pg.core.R;
import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;
import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.ui.dialog.PVSubscriptionBottomSheetDialog;
import com.cashfree.pg.core.api.utils.AnalyticsUtil;
import com.cashfree.pg.core.api.utils.CFSubscriptionCallbackUtil;
import com.cashfree.pg.core.api.utils.CFSubscriptionResponse;
import com.cashfree.pg.core.api.utils.CFUtil;
import com.cashfree.pg.core.hidden.analytics.UserEvents;
import com.cashfree.pg.core.hidden.utils.Constants.ModalMode;

import org.json.JSONObject;

import unnamed.BaseActivity;
import unnamed.StringUtil;
import unnamed.Logger;

public class CFSubsCoreModalActivity extends BaseActivity implements PVSubscriptionBottomSheetDialog.PaymentVerificationListener {
  private static final String TAG = "CFSubsCoreModalActivity";
  private ModalMode mode;
  private CFSession cfSession;
  private PVSubscriptionBottomSheetDialog pvBottomSheetDialog;
  private final Logger cfLoggerService = Logger.getInstance();
  private final CFPersistence cfPersistence = CFPersistence.getInstance();

  private void checkAndOpenMode(ModalMode modalMode) {
    if(modalMode == ModalMode.PAYMENT_VERIFICATION) {
      openPaymentVerificationModal();
    }
  }

  /**
   * If verify_collect is true and a dialog exists, recon starts and nothing else runs. Otherwise,
   * an api_error_data JSON string closes a visible dialog and is reported as a failure; a parse
   * error is caught.
   */
  private void checkAndUpdateCollectReconFlow(Intent intent) {
    Bundle extras = intent != null ? intent.getExtras() : null;

    if(extras != null) {
      try {
        if(extras.getBoolean("verify_collect", false) && pvBottomSheetDialog != null) {
          pvBottomSheetDialog.startVerifyRecon();
          return;
        }

        String apiError = extras.getString("api_error_data");

        if(apiError != null && pvBottomSheetDialog != null && pvBottomSheetDialog.isShowing()) {
          pvBottomSheetDialog.dismiss();
          pvBottomSheetDialog = null;
          onFailure(new JSONObject(apiError));
        }
      } catch (Exception e) {
        e.getMessage();
      }
    }
  }

  /**
   * mode is null when the intent had no extras, and UNKNOWN when the name was missing or
   * unrecognised.
   */
  private void checkInvalidateMode() {
    if(mode == null || mode == ModalMode.UNKNOWN) {
      finish();
    }
  }

  private void hidePVModal() {
    if(pvBottomSheetDialog != null && pvBottomSheetDialog.isShowing()) {
      pvBottomSheetDialog.dismiss();
    }
  }

  private void initModeData() {
    Bundle data = getIntent() != null ? getIntent().getExtras() : null;

    if(data != null) {
      try {
        // valueOf throws for a null or unrecognised name, which falls to UNKNOWN.
        mode = ModalMode.valueOf(data.getString("mode"));
      } catch (Exception e) {
        mode = ModalMode.UNKNOWN;
        e.getMessage();
      }
    }
  }

  private void initSession() {
    String orderId = CFPersistence.getInstance().getOrderId();

    // Without an order ID, a failure is reported and cfSession stays null, which makes onCreate
    // return early.
    if(StringUtil.isEmpty(orderId)) {
      onFailure(CFUtil.getFailedResponse("SubscriptionId is not Present."));
      finish();
    } else {
      try {
        cfSession = new CFSession.CFSessionBuilder()
          .setEnvironment(CFPersistence.getInstance().getEnvironment())
          .setPaymentSessionID(CFPersistence.getInstance().getPaymentSessionID())
          .setOrderId(orderId)
          .build();
      } catch (CFInvalidArgumentException e) {
        Logger.getInstance();
        e.getMessage();
        // If the builder rejects the persisted values, the result is reported as a verify for the
        // order ID rather than as a failure, and cfSession stays null.
        onVerifyPayment(orderId);
      }
    }
  }

  private void onFailure(JSONObject error) {
    CFSubscriptionCallbackUtil.sendOnFailure(CFUtil.getResponseFromError(error));
    cfPersistence.setPaymentInitiated(false);
    finish();
  }

  private void onVerifyPayment(String orderId) {
    AnalyticsUtil.addEvent(UserEvents.SUBSCRIPTION_UPI_COLLECT_PAYMENT_VERIFY_SENT);
    CFSubscriptionCallbackUtil.sendOnVerify(new CFSubscriptionResponse(orderId));
    cfPersistence.setPaymentInitiated(false);
    finish();
  }

  private void openPaymentVerificationModal() {
    // Any dialog already showing is dismissed first, so only one is visible; this activity
    // receives the dialog's results.
    hidePVModal();
    pvBottomSheetDialog = new PVSubscriptionBottomSheetDialog(
      this,
      new PaymentInitiationData(PaymentMode.UPI_COLLECT),
      cfSession,
      CFPersistence.getInstance().getTheme(),
      this
    );
    pvBottomSheetDialog.show();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The portrait lock is skipped on API 26 only.
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O){
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    setContentView(R.layout.activity_cf_core_modal);
    // The session is built before the mode is read, because the verification dialog needs
    // cfSession; without one the result is already reported and the activity finishing.
    initSession();
    if (cfSession == null) return;
    initModeData();
    // finish() does not stop onCreate; checkAndOpenMode then opens nothing for null or UNKNOWN.
    checkInvalidateMode();
    checkAndOpenMode(mode);
  }

  @Override
  public void onResume() {
    // Coming back to the activity after the dialog has closed finishes the activity.
    if(pvBottomSheetDialog != null && !pvBottomSheetDialog.isShowing()) {
      finish();
    }
    super.onResume();
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    checkAndUpdateCollectReconFlow(intent);
  }

  @Override
  public void onDestroy() {
    // The dialog is dismissed so it is not left showing over a destroyed activity.
    hidePVModal();
    super.onDestroy();
  }

  @Override
  public void onPVCancelled() {
    AnalyticsUtil.addEvent(UserEvents.SUBSCRIPTION_USER_CANCELLED_TRANSACTION);
    cfPersistence.setPaymentInitiated(false);
    // A user cancellation is reported as a failure carrying the cancelled response.
    CFSubscriptionCallbackUtil.sendOnFailure(CFUtil.getResponseFromError(CFUtil.getCancelledResponse()));
    finish();
  }

  @Override
  public void onPVVerified(String orderId) {
    onVerifyPayment(orderId);
  }

  @Override
  public void onPVFailed() {
    // A failed verification is reported as a verify for the persisted order ID, not as a failure.
    onVerifyPayment(CFPersistence.getInstance().getOrderId());
  }
}
