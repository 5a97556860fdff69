/*
 * Sends a UPI intent subscription payment by the same path as the collect request: listener and
 * checks first, then the request object as the body. The host comes from the request's own
 * environment, the headers from getHeaders, and the three-argument execute marks the request as
 * encrypted.
 */
package com.cashfree.pg.core.hidden.network.request;

import com.cashfree.pg.core.api.network.request.INetworkDetails;
import com.cashfree.pg.core.hidden.payment.model.request.InitiateSubsPaymentRequest;
import com.cashfree.pg.core.hidden.payment.model.request.SubsUpiIntentPaymentRequest;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import unnamed.RequestData;
import unnamed.ResponseCallback;
import unnamed.RecordsCallback;

public final class SubsUpiIntentNetworkRequest extends SubsBaseNetworkRequest {
    public SubsUpiIntentNetworkRequest(ExecutorService executorService) {
        super("SubsUpiIntentNetworkRequest", RequestData.APPLICATION_JSON, executorService);
    }

    public void execute(InitiateSubsPaymentRequest<SubsUpiIntentPaymentRequest> initiateSubsPaymentRequest, INetworkDetails networkDetails, ResponseCallback subsNetworkResponseListener) {
        setResponseListener(subsNetworkResponseListener);
        setNetworkChecks(new RecordsCallback(Objects.requireNonNull(networkDetails), (byte) 9));
        super.execute(initiateSubsPaymentRequest,
                initiateSubsPaymentRequest.getEnvironment(),
                getHeaders(networkDetails));
    }

    @Override
    public String getDescription() {
        return
                "SubsUpiIntentNetworkRequest"
                ;
    }
}
