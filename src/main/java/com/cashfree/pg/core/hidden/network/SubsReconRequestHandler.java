package com.cashfree.pg.core.hidden.network;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.network.request.INetworkDetails;
import com.cashfree.pg.core.hidden.network.request.SubsReconNetworkRequest;
import com.cashfree.pg.core.hidden.network.response.models.SubsReconResponse;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

import unnamed.ResponseCallback;
import unnamed.Logger;

/**
 * Wraps one subscription reconciliation request and forwards parsed results to a listener.
 */
public class SubsReconRequestHandler implements ResponseCallback {

    private final CFSession cfSession;
    private ISubsReconResponseListener subsReconResponseListener;
    private final SubsReconNetworkRequest subsReconNetworkRequest;

    private SubsReconRequestHandler(CFSession cfSession, ExecutorService executorService) {
        this.cfSession = cfSession;
        this.subsReconNetworkRequest = new SubsReconNetworkRequest(executorService);
    }

    public static SubsReconRequestHandler GET(CFSession cfSession, ExecutorService executorService) {
        return new SubsReconRequestHandler(cfSession, executorService);
    }

    public void cancel() {
        subsReconNetworkRequest.cancel();
    }

    public void execute(INetworkDetails networkDetails, ISubsReconResponseListener subsReconResponseListener) {
        subsReconNetworkRequest.execute(cfSession, networkDetails, this);
        this.subsReconResponseListener = subsReconResponseListener;
    }

    /**
     * The listener is null until execute() has assigned it. Until then, results are dropped.
     */
    @Override
    public void onError(byte[] errorResponse) {
        if (subsReconResponseListener != null) {
            subsReconResponseListener.onFailure();
        }
    }

    /**
     * Retry exhaustion, no network and cancellation never reach the listener. Only onError and
     * onResponse do.
     */
    @Override
    public void onErrorAfterRetry() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onNetworkNotConnected() {

    }

    @Override
    public void onRequestCancelled() {

    }

    @Override
    public void onResponse(byte[] response) {
        try {
            String apiResponse = new String(response);
            // If the body is not valid JSON, or SubsReconResponse.GET throws, the exception is
            // swallowed and the listener is not called.
            SubsReconResponse subsReconResponse = SubsReconResponse.GET(new JSONObject(apiResponse));

            if (subsReconResponseListener != null) {
                subsReconResponseListener.onSuccess(subsReconResponse);
            }
        } catch (Exception exception) {
            Logger.getInstance();
            exception.getMessage();
        }
    }

    @Override
    public void onStart() {

    }
}
