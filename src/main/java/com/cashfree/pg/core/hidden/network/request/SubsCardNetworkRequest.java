/*
 * Sends a card subscription payment. execute attaches the response listener and network checks and
 * builds the subscription headers from networkDetails. It then posts the request object itself as
 * the body to the host chosen by that request's environment, with isEncrypted false.
 */
package com.cashfree.pg.core.hidden.network.request;

import com.cashfree.pg.core.api.network.request.INetworkDetails;
import com.cashfree.pg.core.hidden.payment.model.request.InitiateSubsPaymentRequest;
import com.cashfree.pg.core.hidden.payment.model.request.SubsCardPaymentRequest;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import unnamed.RequestData;
import unnamed.ResponseCallback;
import unnamed.RecordsCallback;

public final class SubsCardNetworkRequest extends SubsBaseNetworkRequest {

    public SubsCardNetworkRequest(ExecutorService executorService) {
        super("SubsCardNetworkRequest", RequestData.APPLICATION_JSON, executorService);
    }

    /**
     * A null networkDetails makes requireNonNull throw after the listener is already set but
     * before anything is sent.
     */
    public void execute(InitiateSubsPaymentRequest<SubsCardPaymentRequest> initiateSubsPaymentRequest, INetworkDetails networkDetails, ResponseCallback subsNetworkResponseListener) {
        setResponseListener(subsNetworkResponseListener);
        setNetworkChecks(new RecordsCallback(Objects.requireNonNull(networkDetails), (byte) 9));
        super.execute(initiateSubsPaymentRequest,
                initiateSubsPaymentRequest.getEnvironment(),
                getHeaders(networkDetails),
                false);
    }

    /**
     * Returns the same text the constructor passes as the identifier.
     */
    @Override
    public String getDescription() {
        return
            "SubsCardNetworkRequest"
        ;
    }
}
