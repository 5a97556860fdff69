/*
 * Fetches the checkout configuration for a payment and passes a parsed CheckoutConfigResponse or a
 * CFErrorResponse to the caller's listener. Each call to getCheckoutConfigData creates a new
 * CheckoutConfigRequestHandler on the shared executor. It records that handler as the current one
 * so cancel can reach it, and supplies headers and a connectivity check through an
 * INetworkDetails. When a request finishes, the current handler is cleared only if it is still the
 * one that call created. That way a late finish of an earlier request leaves a newer handler in
 * place.
 */
package com.cashfree.pg.core.hidden.repo;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.network.request.INetworkDetails;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.api.utils.CFUtil;
import com.cashfree.pg.core.hidden.network.CheckoutConfigRequestHandler;
import com.cashfree.pg.core.hidden.network.ICheckoutConfigResponseListener;
import com.cashfree.pg.core.hidden.network.IConfigNetworkResponseListener;
import com.cashfree.pg.core.hidden.network.response.models.CheckoutConfigResponse;
import com.cashfree.pg.core.hidden.utils.CFNetworkUtil;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.NetworkState;

public class CheckoutConfigRepo {

    private final NetworkState networkChecks;
    private final ExecutorService executorService;
    /**
     * The handler of the latest request, or null once that request has finished.
     */
    private CheckoutConfigRequestHandler checkoutConfigRequestHandler;
    private static final String TAG = "CheckoutConfigRepo";

    public CheckoutConfigRepo(ExecutorService executorService, NetworkState networkChecks) {
        this.executorService = executorService;
        this.networkChecks = networkChecks;
    }

    /**
     * Only the handler held in the field is cancelled. Handlers replaced by later calls are no
     * longer reachable from here.
     */
    public void cancel() {
        if (checkoutConfigRequestHandler != null) {
            checkoutConfigRequestHandler.cancel();
        }
    }

    public void getCheckoutConfigData(CFPayment cfPayment, ICheckoutConfigResponseListener iCheckoutConfigResponseListener) {

        // This local copy is captured by the callbacks so they can later check whether the field
        // still holds their own handler.
        CheckoutConfigRequestHandler requestHandler = CheckoutConfigRequestHandler.GET(cfPayment, executorService);
        checkoutConfigRequestHandler = requestHandler;

        INetworkDetails configNetworkDetails = new INetworkDetails() {

            @Override
            public Map<String, String> getDefaultHeaders() {
                // Headers are built each time the handler asks for them, from the payment's
                // session. The session ID is added under x-chxs-id on top of the common headers.
                CFSession cfSession = cfPayment.getCfSession();
                Map<String, String> defaultHeaders = CFNetworkUtil.getHeaders(cfSession);
                defaultHeaders.put("x-chxs-id", cfSession.getPaymentSessionID());
                return defaultHeaders;
            }

            @Override
            public boolean isNetworkConnected() {
                return networkChecks.isNetworkConnected();
            }
        };

        IConfigNetworkResponseListener configNetworkResponseListener = new IConfigNetworkResponseListener() {
            @Override
            public void onSuccess(String payload) {
                try {
                    // The payload string is parsed into JSON first. A null caller listener means
                    // the result is dropped, but the handler is still cleared below.
                    CheckoutConfigResponse checkoutConfigResponse = CheckoutConfigResponse.GET(new JSONObject(payload));
                    if (iCheckoutConfigResponseListener != null) {
                        iCheckoutConfigResponseListener.onSuccess(checkoutConfigResponse);
                    }

                } catch (JSONException e) {
                    Logger.getInstance();
                    e.getMessage();
                    // A payload that is not JSON fails the request.
                    if (iCheckoutConfigResponseListener != null) {
                        // The error is built from an empty JSON object, so the failure carries no
                        // details from the server.
                        iCheckoutConfigResponseListener.onFailure(CFUtil.getResponseFromError(new JSONObject()));
                    }
                }

                // Cleared on success, including when the payload fails to parse, unless a later
                // request has replaced it.
                if (checkoutConfigRequestHandler == requestHandler) {
                    checkoutConfigRequestHandler = null;
                }
            }

            @Override
            public void onFailure(CFErrorResponse cfErrorResponse) {
                if (iCheckoutConfigResponseListener != null) {
                    iCheckoutConfigResponseListener.onFailure(cfErrorResponse);
                }

                // Same identity check as in onSuccess. For example, if call A is still running
                // when call B starts, A finishing leaves B's handler in the field.
                if (checkoutConfigRequestHandler == requestHandler) {
                    checkoutConfigRequestHandler = null;
                }
            }
        };

        // At this point the field holds requestHandler, since it was assigned earlier in this
        // method.
        checkoutConfigRequestHandler.execute(configNetworkDetails, configNetworkResponseListener);
    }
}
