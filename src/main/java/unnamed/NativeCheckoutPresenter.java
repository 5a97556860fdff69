/*
 * Turns a payment choice made on the native checkout screen into a payment object and hands it to
 * that screen's startPayment. The session used comes from PaymentHolder once, at construction, and
 * reset later clears it. Each start method records a pay analytics event, builds the payment and
 * records a started event only once building succeeds. A builder rejection goes to
 * handleInitiationError, which logs an initiation error event and shows the error. Saved cards
 * arrive through a callback, and payment-mode work is queued on the processor's own single-thread
 * executor.
 */
package unnamed;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.card.vault.SavedCardsResponse;
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;
import com.cashfree.pg.core.api.netbanking.CFNetBanking;
import com.cashfree.pg.core.api.netbanking.CFNetBankingPayment;
import com.cashfree.pg.core.api.paylater.CFPayLater;
import com.cashfree.pg.core.api.paylater.CFPayLaterPayment;
import com.cashfree.pg.core.api.qrcode.CFQRCodePayment;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.cashfree.pg.core.api.upi.CFUPI;
import com.cashfree.pg.core.api.upi.CFUPIPayment;
import com.cashfree.pg.core.api.utils.AnalyticsUtil;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.api.utils.CFUtil;
import com.cashfree.pg.core.api.wallet.CFWallet;
import com.cashfree.pg.core.api.wallet.CFWalletPayment;
import com.cashfree.pg.core.hidden.analytics.UserEvents;
import com.cashfree.pg.core.hidden.dao.PaymentVerificationDAO;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.core.hidden.network.response.models.config.PaymentModes;
import com.cashfree.pg.core.hidden.repo.ConfigRepo;
import com.cashfree.pg.core.hidden.repo.ReconRepo;
import com.cashfree.pg.ui.hidden.checkout.BasePresenter;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import unnamed.CheckoutSupport.AnalyticsParams;
import unnamed.CheckoutSupport.CheckoutActions;
import unnamed.CheckoutSupport.CheckoutRepositories;
import unnamed.CheckoutSupport.NetworkStatusChecker;
import unnamed.CheckoutSupport.PaymentHolder;
import unnamed.CheckoutSupport.PaymentModeCallback;
import unnamed.CheckoutSupport.PaymentModeProcessor;
import unnamed.CheckoutSupport.PaymentModeTask;
import unnamed.CheckoutSupport.SavedCardsCallback;

/**
 * Two fields hold the same screen: checkoutActivity drives payments and errors for the presenter's
 * whole life, while activity is cleared by reset and gates saved-card display.
 */
public final class NativeCheckoutPresenter extends BasePresenter implements CheckoutActions, SavedCardsCallback {
  public final CashfreeNativeCheckoutActivity checkoutActivity;
  /**
   * Holds its own single-thread executor, so payment-mode tasks run one at a time in the order
   * they were submitted.
   */
  public final PaymentModeProcessor paymentExecutor;
  public final PaymentVerificationDAO verificationDao;
  /**
   * Wraps the config and recon repositories that reset cancels; these are cast to their concrete
   * types there.
   */
  public final CheckoutRepositories repositories;

  /**
   * Null when no payment was held at construction, and set to null again by reset; builders then
   * receive null.
   */
  public CFSession session;
  public CashfreeNativeCheckoutActivity activity;

  public NativeCheckoutPresenter(CashfreeNativeCheckoutActivity cashfreeNativeCheckoutActivity, NetworkStatusChecker networkChecks) {
    this.checkoutActivity = cashfreeNativeCheckoutActivity;
    // Each of the three components gets a separate single-thread executor, so work queued on one
    // never waits behind another's.
    this.repositories = new CheckoutRepositories(Executors.newSingleThreadExecutor(), networkChecks);
    this.paymentExecutor = new PaymentModeProcessor(Executors.newSingleThreadExecutor());
    this.verificationDao = new PaymentVerificationDAO(Executors.newSingleThreadExecutor(), networkChecks);
    // The presenter serves the checkout it was made for: that screen, and the session of the
    // payment the checkout was opened with.
    this.activity = cashfreeNativeCheckoutActivity;
    // Null-safe lookup: a missing holder or payment leaves the session null rather than throwing.
    CFPayment payment = PaymentHolder.instance == null ? null : PaymentHolder.instance.getPayment();
    this.session = payment == null ? null : payment.getCfSession();
  }

  // Cancels pending repository calls and drops the session and activity references.
  @Override
  public void reset() {
    ((ConfigRepo) this.repositories.configRepo).cancel();
    ((ReconRepo) this.repositories.reconRepo).cancel();
    this.session = null;
    this.activity = null;
  }

  /**
   * For example, a bank with code 3021 yields a net-banking payment for that code on the current
   * session, with payment_mode NET_BANKING in both analytics events.
   */
  public void startNetBanking(PaymentInitiationData paymentInitiationData) {
    AnalyticsParams params = new AnalyticsParams();
    params.put("payment_mode", PaymentMode.NET_BANKING.name());
    // String concatenation turns a null name into the text "null" instead of storing null.
    params.put("payment_method", "" + paymentInitiationData.getName());
    AnalyticsUtil.addEvent(UserEvents.cfevent_payment_pay, params);
    try {
      CFNetBanking netBanking = new CFNetBanking.CFNetBankingBuilder()
          .setBankCode(paymentInitiationData.getCode())
          .build();
      CFNetBankingPayment payment = new CFNetBankingPayment.CFNetBankingPaymentBuilder()
          .setCfNetBanking(netBanking)
          .setSession(this.session)
          .build();
      // Recorded only after both builders succeed, so a rejected build leaves a pay event with no
      // matching started event.
      AnalyticsUtil.addEvent(UserEvents.cfevent_payment_started, params);
      this.checkoutActivity.startPayment(payment, paymentInitiationData);
    } catch (CFInvalidArgumentException e) {
      // A rejected argument is shown on the checkout screen as a failed payment.
      handleInitiationError(CFUtil.getResponseFromError(CFUtil.getFailedResponse(e.getMessage())));
    }
  }

  /**
   * The selection's id is used twice: as the pay-later provider and as the payment_method
   * analytics value.
   */
  public void startPayLater(final PaymentInitiationData paymentInitiationData) {
    AnalyticsParams params = new AnalyticsParams();

    params.put("payment_mode", paymentInitiationData.getPaymentMode().name());
    params.put("payment_method", paymentInitiationData.getId());
    AnalyticsUtil.addEvent(UserEvents.cfevent_payment_pay, params);

    try {
      CFPayLater payLater = new CFPayLater.CFPayLaterBuilder()
          .setProvider(paymentInitiationData.getId())
          .setPhone(paymentInitiationData.getPhoneNo())
          .build();
      CFPayLaterPayment payment = new CFPayLaterPayment
          .CFPayLaterPaymentBuilder()
          .setCfPayLater(payLater)
          .setSession(this.session)
          .build();
      AnalyticsUtil.addEvent(UserEvents.cfevent_payment_started, params);
      this.checkoutActivity.startPayment(payment, paymentInitiationData);
    } catch (CFInvalidArgumentException e) {
      // A rejected argument is shown on the checkout screen as a failed payment.
      handleInitiationError(CFUtil.getResponseFromError(CFUtil.getFailedResponse(e.getMessage())));
    }
  }

  /**
   * Chooses among QR, collect and intent flows from the selection's payment mode; payment_mode in
   * analytics is always the fixed text UPI.
   */
  public void startUpi(final PaymentInitiationData paymentInitiationData) {
    AnalyticsParams params = new AnalyticsParams();
    params.put("payment_mode", "UPI");
    try {
      CashfreeNativeCheckoutActivity cashfreeNativeCheckoutActivity = this.checkoutActivity;

      // The QR flow needs only the session; it records the pay event but no started event.
      if (paymentInitiationData.getPaymentMode() == PaymentMode.QR_CODE) {
        CFQRCodePayment qrPayment = new CFQRCodePayment.CFQRCodePaymentBuilder()
            .setSession(this.session)
            .build();
        params.put("channel", "QR");
        AnalyticsUtil.addEvent(UserEvents.cfevent_payment_pay, params);
        cashfreeNativeCheckoutActivity.startPayment(qrPayment, paymentInitiationData);
        // Returning here skips the UPI builders and the shared pay and started events below.
        return;
      }
      CFUPI upi;
      // For collect, the id is passed as the UPI ID, and no payment_method is recorded.
      if (paymentInitiationData.getPaymentMode() == PaymentMode.UPI_COLLECT) {
        upi = new CFUPI.CFUPIBuilder()
            .setMode(CFUPI.Mode.COLLECT)
            .setUPIID(paymentInitiationData.getId())
            .build();
        params.put("channel", "COLLECT");
      } else {
        upi = new CFUPI.CFUPIBuilder()
            .setMode(CFUPI.Mode.INTENT)
            .setUPIID(paymentInitiationData.getId())
            .build();
        params.put("channel", "INTENT");
        // Only the intent flow records the id as payment_method.
        params.put("payment_method", paymentInitiationData.getId());
      }
      AnalyticsUtil.addEvent(UserEvents.cfevent_payment_pay, params);
      CFUPIPayment payment = new CFUPIPayment
          .CFUPIPaymentBuilder()
          .setCfUPI(upi)
          .setSession(this.session)
          .build();
      AnalyticsUtil.addEvent(UserEvents.cfevent_payment_started, params);
      cashfreeNativeCheckoutActivity.startPayment(payment, paymentInitiationData);
    } catch (CFInvalidArgumentException e) {
      // A rejected argument is shown on the checkout screen as a failed payment.
      handleInitiationError(CFUtil.getResponseFromError(CFUtil.getFailedResponse(e.getMessage())));
    }
  }

  /**
   * Wallets are built like pay later: the id names the provider and the phone number is passed
   * along.
   */
  public void startWallet(final PaymentInitiationData paymentInitiationData) {
    AnalyticsParams params = new AnalyticsParams();

    params.put("payment_mode", paymentInitiationData.getPaymentMode().name());
    params.put("payment_method", paymentInitiationData.getId());
    AnalyticsUtil.addEvent(UserEvents.cfevent_payment_pay, params);

    try {
      CFWallet wallet = new CFWallet.CFWalletBuilder()
          .setProvider(paymentInitiationData.getId())
          .setPhone(paymentInitiationData.getPhoneNo())
          .build();
      CFWalletPayment payment = new CFWalletPayment
          .CFWalletPaymentBuilder()
          .setCfWallet(wallet)
          .setSession(this.session)
          .build();
      AnalyticsUtil.addEvent(UserEvents.cfevent_payment_started, params);
      this.checkoutActivity.startPayment(payment, paymentInitiationData);
    } catch (CFInvalidArgumentException e) {
      // A rejected argument is shown on the checkout screen as a failed payment.
      handleInitiationError(CFUtil.getResponseFromError(CFUtil.getFailedResponse(e.getMessage())));
    }
  }

  /**
   * Reads PaymentHolder directly rather than the session field, so it still finds the order after
   * reset; it returns "NA" when the payment, its session or the order id is missing.
   */
  public String getOrderId() {
    CFPayment cfPayment = PaymentHolder.instance.getPayment();
    return (cfPayment == null || cfPayment.getCfSession() == null || cfPayment.getCfSession().getOrderId() == null) ? "NA" : cfPayment.getCfSession().getOrderId();
  }

  @Override
  public void onError(CFErrorResponse cFErrorResponse) {
    Logger.getInstance();
    cFErrorResponse.getMessage();
  }

  @Override
  public void onSavedCardsFetched(SavedCardsResponse savedCardsResponse) {
    Logger.getInstance();
    String.valueOf(savedCardsResponse.getSavedCards().length);
    // Uses the field that reset clears, so a response arriving after reset is dropped instead of
    // reaching a torn-down screen.
    CashfreeNativeCheckoutActivity cashfreeNativeCheckoutActivity = this.activity;
    if (cashfreeNativeCheckoutActivity != null) {
      cashfreeNativeCheckoutActivity.showSavedCards(savedCardsResponse);
    }
  }

  /**
   * Queues the payment-mode work only when the holder, its payment and the session all exist;
   * otherwise nothing runs and the callback is never called.
   */
  public void submitPaymentRequest(ArrayList modes, PaymentModes paymentModes, OrderDetails orderDetails, ArrayList apps, PaymentModeCallback callback) {
    try {
      if (PaymentHolder.instance != null && PaymentHolder.instance.getPayment() != null && PaymentHolder.instance.getPayment().getCfSession() != null) {
        // The environment is read at submit time from the holder, not from the session field.
        CFSession.Environment cFEnvironment = PaymentHolder.instance.getPayment().getCfSession().getCFEnvironment();
        PaymentModeProcessor processor = this.paymentExecutor;
        // The task receives the processor, environment, callback, mode lists, apps and order
        // details and runs later on the processor's executor thread.
        processor.executor.execute(new PaymentModeTask(processor, cFEnvironment, callback, modes, paymentModes, apps, orderDetails));
      }
    } catch (Exception e) {
      Logger.getInstance();
      e.getMessage();
    }
  }

  /**
   * Reports an initiation failure. A null response is treated as no connectivity and gets a fixed
   * error code and message; otherwise the response's own code and message are logged and the
   * response is shown unchanged.
   */
  public void handleInitiationError(CFErrorResponse cFErrorResponse) {
    CashfreeNativeCheckoutActivity cashfreeNativeCheckoutActivity = this.checkoutActivity;
    if (cFErrorResponse == null) {
      UserEvents userEvents = UserEvents.cfevent_payment_initiation_error;
      AnalyticsParams params = new AnalyticsParams();
      params.put("error_code", "no_internet_connection");
      params.put("error_message", "Please check your internet connection and try again.");
      AnalyticsUtil.addEvent(userEvents, params);
      // Wraps the fixed message in a failed response so the screen gets the same response type as
      // in the non-null case.
      cashfreeNativeCheckoutActivity.showError(CFUtil.getResponseFromError(CFUtil.getFailedResponse("Please check your internet connection and try again.")));
      return;
    }
    UserEvents errorEvent = UserEvents.cfevent_payment_initiation_error;
    AnalyticsParams errorParams = new AnalyticsParams();
    errorParams.put("error_code", cFErrorResponse.getCode());
    errorParams.put("error_message", cFErrorResponse.getMessage());
    AnalyticsUtil.addEvent(errorEvent, errorParams);
    cashfreeNativeCheckoutActivity.showError(cFErrorResponse);
  }
}
