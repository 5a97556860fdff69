/*
 * Runs the checkout order-config network request for one CFPayment. It converts the raw callbacks
 * into IConfigNetworkResponseListener calls plus analytics events. execute stores the listener and
 * starts the request with this object as the callback, so results go to the listener passed most
 * recently to execute. Each failure is reported as a CFErrorResponse built from JSON. That JSON is
 * the server body, a retry-exhausted payload, a no-internet payload, or an empty object when
 * handling fails.
 */
package com.cashfree.pg.core.hidden.network;

import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.network.request.INetworkDetails;
import com.cashfree.pg.core.api.utils.AnalyticsUtil;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.api.utils.CFUtil;
import com.cashfree.pg.core.hidden.analytics.UserEvents;
import com.cashfree.pg.core.hidden.network.request.CheckoutConfigNetworkRequest;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

import unnamed.ResponseCallback;
import unnamed.Logger;

public class CheckoutConfigRequestHandler implements ResponseCallback {

    private static final String TAG = CheckoutConfigRequestHandler.class.getSimpleName();
    private final CheckoutConfigNetworkRequest checkoutConfigNetworkRequest;

    /**
     * Set only by execute, which has to run before any callback arrives.
     */
    private IConfigNetworkResponseListener configResponseListener;
    private final CFPayment cfPayment;

    private CheckoutConfigRequestHandler(CFPayment cfPayment,
                                         ExecutorService executorService) {
        this.cfPayment = cfPayment;
        this.checkoutConfigNetworkRequest = new CheckoutConfigNetworkRequest(executorService);
    }

    /**
     * Each call creates a fresh handler with its own network request object, so cancel() acts only
     * on the request this handler started.
     */
    public static CheckoutConfigRequestHandler GET(CFPayment cfPayment,
                                                   ExecutorService executorService) {
        return new CheckoutConfigRequestHandler(cfPayment, executorService);
    }

    public void cancel() {
        checkoutConfigNetworkRequest.cancel();
    }

    public void execute(INetworkDetails networkDetails,
                        IConfigNetworkResponseListener configResponseListener) {
        this.configResponseListener = configResponseListener;
        // This handler is passed as the ResponseCallback, so the network request's results come
        // back to the methods below.
        checkoutConfigNetworkRequest.execute(cfPayment,
                networkDetails,
                this);
    }

    @Override
    public void onError(byte[] errorResponse) {
        // The bytes are decoded with the platform default charset and parsed as JSON. The failure
        // analytics event is sent after the listener is told, and only when parsing succeeded.
        try {
            String errorResponseString = new String(errorResponse);
            Logger.getInstance();
            CFErrorResponse cfErrorResponse = CFUtil.getResponseFromError(new JSONObject(errorResponseString));
            configResponseListener.onFailure(cfErrorResponse);
            AnalyticsUtil.addEvent(
                    UserEvents.CHECKOUT_ORDER_CONFIG_API_FAILURE,
                    CFUtil.getMapFromCFErrorResponse(cfErrorResponse));
        } catch (Exception exception) {
            Logger.getInstance();
            exception.getMessage();
            // A body that cannot be parsed is reported as an error built from an empty JSON
            // object, and no analytics event is sent.
            configResponseListener.onFailure(CFUtil.getResponseFromError(new JSONObject()));
        }
    }

    @Override
    public void onErrorAfterRetry() {
        configResponseListener.onFailure(CFUtil.getResponseFromError(CFUtil.getResponseFromErrorAfterRetry("")));
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onNetworkNotConnected() {
        configResponseListener.onFailure(CFUtil.getResponseFromError(CFUtil.getNoInternetJSON()));
    }

    @Override
    public void onRequestCancelled() {

    }

    @Override
    public void onResponse(byte[] response) {
        try {
            // The body goes to the listener as a raw string, without parsing. An exception thrown
            // from onSuccess is also caught below and turns into an onFailure call.
            String apiResponse = new String(response);
            configResponseListener.onSuccess(apiResponse);
            AnalyticsUtil.addEvent(UserEvents.CHECKOUT_ORDER_CONFIG_API_SUCCESSFUL);
        } catch (Exception exception) {
            Logger.getInstance();
            exception.getMessage();
            configResponseListener.onFailure(CFUtil.getResponseFromError(new JSONObject()));
        }
    }

    @Override
    public void onStart() {
        // Runs before the request is sent and records only the start event.
        AnalyticsUtil.addEvent(UserEvents.CHECKOUT_ORDER_CONFIG_API_INITIATED);
    }
}
