/*
 * Sends a net banking subscription payment. execute sets the listener and then the network checks,
 * takes the environment from the payment request and adds subscription headers via getHeaders. It
 * posts the request object as the body through the four-argument base overload with isEncrypted
 * false, the same path the card request uses.
 */
package com.cashfree.pg.core.hidden.network.request;

import com.cashfree.pg.core.api.network.request.INetworkDetails;
import com.cashfree.pg.core.hidden.payment.model.request.InitiateSubsPaymentRequest;
import com.cashfree.pg.core.hidden.payment.model.request.SubsNetBankingPaymentRequest;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import unnamed.RequestData;
import unnamed.ResponseCallback;
import unnamed.RecordsCallback;

public final class SubsNetBankingNetworkRequest extends SubsBaseNetworkRequest {

    public SubsNetBankingNetworkRequest(ExecutorService executorService) {
        super("SubsNetBankingNetworkRequest", RequestData.APPLICATION_JSON, executorService);
    }

    public void execute(InitiateSubsPaymentRequest<SubsNetBankingPaymentRequest> initiateSubsPaymentRequest, INetworkDetails networkDetails, ResponseCallback subsNetworkResponseListener) {
        setResponseListener(subsNetworkResponseListener);
        setNetworkChecks(new RecordsCallback(Objects.requireNonNull(networkDetails), (byte) 9));
        // The request object serves both as the body params and as the source of the environment,
        // so a null one fails at getEnvironment before the call is made.
        super.execute(initiateSubsPaymentRequest,
                initiateSubsPaymentRequest.getEnvironment(),
                getHeaders(networkDetails),
                false);
    }

    @Override
    public String getDescription() {
        return
            "SubsNetBankingNetworkRequest"
        ;
    }
}
