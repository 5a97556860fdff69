/*
 * Runs one subscription reconciliation request for a CFSession. It reports to an
 * ISubsReconResponseListener either a parsed SubsReconResponse or a bare failure with no details.
 * execute stores the listener and starts the request with this handler as the callback. HTTP
 * errors, exhausted retries, no connectivity and bodies that cannot be parsed all end in onError.
 */
package com.cashfree.pg.core.hidden.network;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.network.request.INetworkDetails;
import com.cashfree.pg.core.hidden.network.request.SubsReconNetworkRequest;
import com.cashfree.pg.core.hidden.network.response.models.SubsReconResponse;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

import unnamed.ResponseCallback;
import unnamed.Logger;

public class SubsReconRequestHandler implements ResponseCallback {

    private final CFSession cfSession;
    /**
     * Set by execute. Both listener calls check it for null, so a result that arrives when no
     * listener was set is dropped.
     */
    private ISubsReconResponseListener subsReconResponseListener;
    private final SubsReconNetworkRequest subsReconNetworkRequest;

    private SubsReconRequestHandler(CFSession cfSession, ExecutorService executorService) {
        this.cfSession = cfSession;
        this.subsReconNetworkRequest = new SubsReconNetworkRequest(executorService);
    }

    /**
     * Each call creates a new handler with its own network request, so cancel() stops only that
     * request.
     */
    public static SubsReconRequestHandler GET(CFSession cfSession, ExecutorService executorService) {
        return new SubsReconRequestHandler(cfSession, executorService);
    }

    public void cancel() {
        subsReconNetworkRequest.cancel();
    }

    public void execute(INetworkDetails networkDetails, ISubsReconResponseListener subsReconResponseListener) {
        this.subsReconResponseListener = subsReconResponseListener;
        subsReconNetworkRequest.execute(cfSession, networkDetails, this);
    }

    @Override
    public void onError(byte[] errorResponse) {
        // The error body is never read, which is why the other failure paths can pass null.
        if (subsReconResponseListener != null) {
            subsReconResponseListener.onFailure();
        }
    }

    /**
     * Retry exhaustion and lack of connectivity fail like an HTTP error. A cancel (the poller
     * dropping a request it replaces) reaches no listener.
     */
    @Override
    public void onErrorAfterRetry() {
        onError(null);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onNetworkNotConnected() {
        onError(null);
    }

    @Override
    public void onRequestCancelled() {

    }

    @Override
    public void onResponse(byte[] response) {
        try {
            String apiResponse = new String(response);
            // A body that is not valid JSON fails the request.
            SubsReconResponse subsReconResponse = SubsReconResponse.GET(new JSONObject(apiResponse));

            if (subsReconResponseListener != null) {
                // An exception thrown from onSuccess is caught below and is reported as onFailure
                // too.
                subsReconResponseListener.onSuccess(subsReconResponse);
            }
        } catch (Exception exception) {
            Logger.getInstance();
            exception.getMessage();
            onError(null);
        }
    }

    @Override
    public void onStart() {

    }
}
