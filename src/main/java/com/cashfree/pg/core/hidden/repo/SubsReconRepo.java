/*
 * Fetches subscription reconciliation data for a session and passes either a SubsReconResponse or
 * a failure signal with no details to the caller's listener. Each call creates a new
 * SubsReconRequestHandler on the shared executor and stores it in a field so cancel can reach it.
 * It also supplies session headers and a connectivity check through an INetworkDetails. After
 * either outcome, the stored handler is set to null.
 */
package com.cashfree.pg.core.hidden.repo;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.network.request.INetworkDetails;
import com.cashfree.pg.core.hidden.network.ISubsReconResponseListener;
import com.cashfree.pg.core.hidden.network.SubsReconRequestHandler;
import com.cashfree.pg.core.hidden.network.response.models.SubsReconResponse;
import com.cashfree.pg.core.hidden.utils.CFNetworkUtil;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import unnamed.NetworkState;

public class SubsReconRepo {
    private final NetworkState networkChecks;
    private final ExecutorService executorService;
    /**
     * Handler of the most recent request. It is null before the first call and after a request
     * completes.
     */
    private SubsReconRequestHandler subsReconRequestHandler;


    public SubsReconRepo(ExecutorService executorService, NetworkState networkChecks) {
        this.executorService = executorService;
        this.networkChecks = networkChecks;
    }

    public void cancel() {
        if (subsReconRequestHandler != null) {
            subsReconRequestHandler.cancel();
        }
    }

    public void getSubsReconData(CFSession cfSession, ISubsReconResponseListener iSubsReconResponseListener) {
        // Overwrites any earlier handler without cancelling it. From then on, cancel targets only
        // this new one.
        subsReconRequestHandler = SubsReconRequestHandler.GET(cfSession, executorService);

        INetworkDetails reconNetworkDetails = new INetworkDetails() {

            @Override
            public Map<String, String> getDefaultHeaders() {
                Map<String, String> defaultHeaders = CFNetworkUtil.getHeaders(cfSession);
                // Adds the subscription session ID and a fixed API version string to the common
                // session headers each time headers are requested.
                defaultHeaders.put("x-sub-session-id", cfSession.getPaymentSessionID());
                defaultHeaders.put("x-api-version", "2025-01-01");
                return defaultHeaders;
            }

            @Override
            public boolean isNetworkConnected() {
                return networkChecks.isNetworkConnected();
            }
        };

        ISubsReconResponseListener reconResponseListener = new ISubsReconResponseListener() {
            @Override
            public void onSuccess(SubsReconResponse subsReconResponse) {
                // The caller's listener is invoked without a null check, so a non-null listener is
                // required.
                iSubsReconResponseListener.onSuccess(subsReconResponse);
                // Cleared after the listener returns, with no check of which request finished.
                subsReconRequestHandler = null;
            }

            @Override
            public void onFailure() {
                iSubsReconResponseListener.onFailure();
                subsReconRequestHandler = null;
            }
        };

        subsReconRequestHandler.execute(reconNetworkDetails, reconResponseListener);
    }
}
