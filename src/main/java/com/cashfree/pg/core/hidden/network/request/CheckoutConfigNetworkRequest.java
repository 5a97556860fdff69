/*
 * Builds and sends the request that fetches the checkout configuration for a payment. The
 * constructor fixes the JSON request type and the HTTP layer. execute then puts the network checks
 * and response listener on the instance, picks the host from the payment session's environment,
 * and sends the call with no body and the default headers from networkDetails.
 */
package com.cashfree.pg.core.hidden.network.request;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.network.request.INetworkDetails;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import unnamed.RequestData;
import unnamed.ResponseCallback;
import unnamed.RetryingHttpRequest;
import unnamed.RecordsCallback;
import unnamed.BaseNetworkRequest;

public class CheckoutConfigNetworkRequest extends BaseNetworkRequest {
    public CheckoutConfigNetworkRequest(ExecutorService executorService) {
        super("CheckoutConfigNetworkRequest", RequestData.APPLICATION_JSON, new RetryingHttpRequest((byte) 1), executorService);
    }

    /**
     * Only SANDBOX maps to the sandbox host; PRODUCTION and any other value, including null, fall
     * through to the live host.
     */
    private String getURL(CFSession.Environment cfEnvironment) {
        if (cfEnvironment == CFSession.Environment.SANDBOX) {
            return "https://sandbox.cashfree.com/pg/checkouts/configurations";
        }

        return "https://api.cashfree.com/pg/checkouts/configurations";
    }

    public void execute(CFPayment cfPayment, INetworkDetails networkDetails, ResponseCallback checkoutConfigNetworkResponseListener) {
        setNetworkChecks(new RecordsCallback(Objects.requireNonNull(networkDetails), (byte) 9));
        setResponseListener(checkoutConfigNetworkResponseListener);
        // Passes null request params, so the call carries only the URL and the headers.
        super.execute(getURL(cfPayment.getCfSession().getCFEnvironment()), null, networkDetails.getDefaultHeaders());
    }

    @Override
    public String getDescription() {
        return getIdentifier();
    }
}
