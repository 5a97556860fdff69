/*
 * Common base for the subscription payment requests, all of which post to one subscription payment
 * endpoint. The subclasses share its environment-to-URL choice, its header building and its
 * execute overloads. Each subclass sets its listener and checks, builds headers with getHeaders,
 * then calls one of the execute overloads here.
 */
package com.cashfree.pg.core.hidden.network.request;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.network.request.INetworkDetails;
import com.cashfree.pg.core.api.persistence.CFPersistence;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import unnamed.RequestData;
import unnamed.RequestParams;
import unnamed.RetryingHttpRequest;
import unnamed.BaseNetworkRequest;

public abstract class SubsBaseNetworkRequest extends BaseNetworkRequest {
    public SubsBaseNetworkRequest(String identifier, RequestData requestData, ExecutorService executorService) {
        super(identifier, requestData, new RetryingHttpRequest((byte) 3), executorService);
    }

    /**
     * Only PRODUCTION selects the live host; SANDBOX, any other value and null all give the
     * sandbox host, the reverse default of the checkout config request.
     */
    public String getURL(CFSession.Environment cfEnvironment) {
        if (CFSession.Environment.PRODUCTION == cfEnvironment) {
            return "https://api.cashfree.com/pg/sdk/subscriptions/payment/app";
        } else {
            return "https://sandbox.cashfree.com/pg/sdk/subscriptions/payment/app";
        }
    }

    /**
     * Defaults isEncrypted to true. The UPI requests come through here, while the card and net
     * banking requests call the four-argument form with false.
     */
    public void execute(RequestParams requestParams, CFSession.Environment cfEnvironment, Map<String, String> headers) {
        execute(requestParams, cfEnvironment, headers, true);
    }

    public void execute(RequestParams requestParams, CFSession.Environment cfEnvironment, Map<String, String> headers, boolean isEncrypted) {
        super.execute(getURL(cfEnvironment),
                requestParams,
                headers,
                isEncrypted,
                new HashSet<>());
    }

    @Override
    public String getDescription() {
        return getIdentifier();
    }

    /**
     * Puts the subscription session id from CFPersistence and the API version into the map that
     * getDefaultHeaders returned, then returns that map.
     */
    public Map<String, String> getHeaders(INetworkDetails networkDetails) {
        Map<String, String> headers = networkDetails.getDefaultHeaders();
        String subSessionId = CFPersistence.getInstance().getPaymentSessionID();
        String apiVersion = "2025-01-01";
        headers.put("x-sub-session-id", subSessionId);
        headers.put("x-api-version", apiVersion);
        return headers;
    }
}
