/*
 * Sends a UPI collect subscription payment. execute attaches the listener and network checks, then
 * posts the request object through the three-argument base overload, which sets isEncrypted to
 * true, unlike the card and net banking requests.
 */
package com.cashfree.pg.core.hidden.network.request;

import com.cashfree.pg.core.api.network.request.INetworkDetails;
import com.cashfree.pg.core.hidden.payment.model.request.InitiateSubsPaymentRequest;
import com.cashfree.pg.core.hidden.payment.model.request.SubsUpiCollectPaymentRequest;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import unnamed.RequestData;
import unnamed.ResponseCallback;
import unnamed.RecordsCallback;

public final class SubsUpiCollectNetworkRequest extends SubsBaseNetworkRequest {
    public SubsUpiCollectNetworkRequest(ExecutorService executorService) {
        super("SubsUpiCollectNetworkRequest", RequestData.APPLICATION_JSON, executorService);
    }

    /**
     * The listener and checks are stored on the instance rather than passed to super.execute, so
     * they are set before it. networkDetails must be non-null or requireNonNull throws before the
     * call.
     */
    public void execute(InitiateSubsPaymentRequest<SubsUpiCollectPaymentRequest> initiateSubsPaymentRequest, INetworkDetails networkDetails, ResponseCallback subsNetworkResponseListener) {
        setResponseListener(subsNetworkResponseListener);
        setNetworkChecks(new RecordsCallback(Objects.requireNonNull(networkDetails), (byte) 9));
        super.execute(initiateSubsPaymentRequest,
                initiateSubsPaymentRequest.getEnvironment(),
                getHeaders(networkDetails));
    }

    @Override
    public String getDescription() {
        return
                "SubsUpiCollectNetworkRequest"
                ;
    }
}
