/*
 * Asks for the reconciled state of a subscription payment. execute installs the checks and
 * listener, then reads the x-request-id value from the headers CFNetworkUtil builds for the
 * session. It appends that value to the environment's reconciliation path and sends the call with
 * no body, using networkDetails' default headers rather than the subscription headers of the
 * payment requests.
 */
package com.cashfree.pg.core.hidden.network.request;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.network.request.INetworkDetails;
import com.cashfree.pg.core.hidden.utils.CFNetworkUtil;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import unnamed.RequestData;
import unnamed.ResponseCallback;
import unnamed.RetryingHttpRequest;
import unnamed.RecordsCallback;
import unnamed.BaseNetworkRequest;
import unnamed.StringUtil;

public class SubsReconNetworkRequest extends BaseNetworkRequest {
    public SubsReconNetworkRequest(ExecutorService executorService) {
        super("SubsReconNetworkRequest", RequestData.APPLICATION_JSON, new RetryingHttpRequest((byte) 1), executorService);
    }

    public void execute(CFSession cfSession, INetworkDetails networkDetails, ResponseCallback subsReconNetworkResponseListener) {
        setNetworkChecks(new RecordsCallback(Objects.requireNonNull(networkDetails), (byte) 9));
        setResponseListener(subsReconNetworkResponseListener);
        // The value stored under x-request-id becomes the last path segment; if the map has no
        // such key, get returns null.
        String orderID = CFNetworkUtil.getHeaders(cfSession).get("x-request-id");
        super.execute(getURL(cfSession.getCFEnvironment(), orderID), null, networkDetails.getDefaultHeaders());
    }

    @Override
    public String getDescription() {
        return
            "SubsReconNetworkRequest"
        ;
    }

    /**
     * PRODUCTION picks the live host; every other environment, including null, gets the sandbox
     * host.
     */
    public String getURL(CFSession.Environment cfEnvironment, String orderId) {
        if (CFSession.Environment.PRODUCTION == cfEnvironment) {
            return StringUtil.concat("https://api.cashfree.com/pg/sdk/subscriptions/payments/reconciliations/app/", orderId);
        } else {
            return StringUtil.concat("https://sandbox.cashfree.com/pg/sdk/subscriptions/payments/reconciliations/app/", orderId);
        }
    }

}
