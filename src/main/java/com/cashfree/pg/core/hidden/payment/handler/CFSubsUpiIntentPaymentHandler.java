/*
 * Starts a UPI intent payment for a subscription and sends the server's reply on to callbacks.
 * initiatePayment stores the listener, records an analytics event, wraps the session and CFSubsUpi
 * in an InitiateSubsPaymentRequest, and hands it to NetworkService with this handler as the
 * callback. The service then calls onStart, onResponse and onError. On success the returned URI is
 * persisted. In production the URI goes to sendOnSubsUpiIntent on the UI thread, and in other
 * environments web verification is sent instead. Errors are turned into a CFErrorResponse and
 * forwarded through CFSubscriptionCallbackUtil.sendOnFailure.
 */
package com.cashfree.pg.core.hidden.payment.handler;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.core.api.subscription.upi.CFSubsUpi;
import com.cashfree.pg.core.api.subscription.upi.CFSubsUpiPayment;
import com.cashfree.pg.core.api.utils.AnalyticsUtil;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.api.utils.CFSubscriptionCallbackUtil;
import com.cashfree.pg.core.api.utils.CFUtil;
import com.cashfree.pg.core.api.utils.ThreadUtil;
import com.cashfree.pg.core.hidden.analytics.UserEvents;
import com.cashfree.pg.core.hidden.network.NetworkService;
import com.cashfree.pg.core.hidden.payment.model.request.InitiateSubsPaymentRequest;
import com.cashfree.pg.core.hidden.payment.model.request.SubsUpiIntentPaymentRequest;
import com.cashfree.pg.core.hidden.payment.model.response.PaymentResponse;
import com.cashfree.pg.core.hidden.payment.model.response.UPIIntentData;

import org.json.JSONObject;

public final class CFSubsUpiIntentPaymentHandler extends BasePaymentHandler {
    private final CFSession cfSession;
    private final CFSubsUpi cfSubsUpi;

    private final NetworkService networkService;

    /**
     * The constructor is private, so instances come from here. Session, CFSubsUpi and source are
     * all read from the payment object.
     */
    public static CFSubsUpiIntentPaymentHandler GET(CFSubsUpiPayment cfSubsUpiPayment, NetworkService networkService) {
        return new CFSubsUpiIntentPaymentHandler(cfSubsUpiPayment.getCfSession(), cfSubsUpiPayment.getCfSubsUpi(), cfSubsUpiPayment.getSource(), networkService);
    }

    private CFSubsUpiIntentPaymentHandler(CFSession cfSession, CFSubsUpi cfSubsUpi, String source, NetworkService networkService) {
        super(source);
        this.cfSession = cfSession;
        this.cfSubsUpi = cfSubsUpi;
        this.networkService = networkService;
    }

    private void handleOrderPayFailure(CFErrorResponse cfErrorResponse) {
        CFSubscriptionCallbackUtil.sendOnFailure(cfErrorResponse);
    }

    private void handleUpiIntentResponse(PaymentResponse<UPIIntentData> paymentResponse) {
        // Pairs the UPI ID from the original request with the URI from the server response.
        sendOnSubsUpiIntent(cfSubsUpi.getUpiID(), paymentResponse.getData().getUri());
    }

    /**
     * Lets a posted task (TaskRunner kind 17) hand a response to the private handler.
     */
    public static void handleUpiIntentResponseFor(CFSubsUpiIntentPaymentHandler handler, PaymentResponse<UPIIntentData> paymentResponse) {
        // Calls the private handler directly on the calling thread, with no post to the UI thread
        // as onResponse does.
        handler.handleUpiIntentResponse(paymentResponse);
    }

    @Override
    public void initiatePayment(InitiatePaymentListener initiatePaymentListener) {
        // Stored before the request is sent, because the response callbacks can arrive once the
        // call is made.
        this.initiatePaymentListener = initiatePaymentListener;

        AnalyticsUtil.addEvent(UserEvents.SUBSCRIPTION_UPI_INTENT_PAYMENT_INITIATED);

        // The platform value comes from BasePaymentHandler.
        InitiateSubsPaymentRequest<SubsUpiIntentPaymentRequest> initiateSubsPaymentRequest = new InitiateSubsPaymentRequest<>(cfSession, new SubsUpiIntentPaymentRequest(cfSubsUpi), platform);
        // Passing this registers the handler as the receiver of onStart, onResponse and onError
        // for this request.
        networkService.makeSubsUpiIntentPaymentRequest(initiateSubsPaymentRequest, this);
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        AnalyticsUtil.addEvent(UserEvents.SUBSCRIPTION_UPI_INTENT_PAYMENT_API_SUCCESSFUL);
        PaymentResponse<UPIIntentData> upiIntentDataPaymentResponse = new PaymentResponse<>(jsonObject, new UPIIntentData());
        // The URI is stored before the environment check, so it is persisted in every environment,
        // not only in production.
        CFPersistence.getInstance().storeURL(upiIntentDataPaymentResponse.getData().getUri());
        // Only the PRODUCTION environment hands the URI on as an intent. Every other environment
        // takes the web-verification path.
        if (CFSession.Environment.PRODUCTION == cfSession.getCFEnvironment()) {
            // The hand-off is posted to the UI thread instead of running on the thread that
            // delivers onResponse.
            ThreadUtil.runOnUIThread(() -> handleUpiIntentResponse(upiIntentDataPaymentResponse));
        } else {
            AnalyticsUtil.addEvent(UserEvents.SUBSCRIPTION_UPI_INTENT_PAYMENT_VERIFY_SENT);
            sendOnSubsWebVerification();
        }

    }

    @Override
    public void onError(JSONObject jsonObject) {
        // The one converted error feeds both the analytics event map and the subscription failure
        // callback.
        CFErrorResponse cfErrorResponse = CFUtil.getResponseFromError(jsonObject);

        AnalyticsUtil.addEvent(UserEvents.SUBSCRIPTION_UPI_INTENT_PAYMENT_FAILURE, CFUtil.getMapFromCFErrorResponse(cfErrorResponse));
        handleOrderPayFailure(cfErrorResponse);
    }

    @Override
    public void onStart() {
        AnalyticsUtil.addEvent(UserEvents.SUBSCRIPTION_UPI_INTENT_PAYMENT_API_INITIATED);
    }
}
