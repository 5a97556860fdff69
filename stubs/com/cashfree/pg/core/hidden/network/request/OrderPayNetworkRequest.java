// Stand-in for the payment SDK's order payment request (its class is not in this tree): posts a
// native checkout payment for its session's order, to the host of the session's environment.
package com.cashfree.pg.core.hidden.network.request;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.network.request.INetworkDetails;
import com.cashfree.pg.core.hidden.payment.model.request.OrderPayRequest;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import unnamed.BaseNetworkRequest;
import unnamed.RecordsCallback;
import unnamed.RequestData;
import unnamed.ResponseCallback;
import unnamed.RetryingHttpRequest;

public final class OrderPayNetworkRequest extends BaseNetworkRequest {
    public OrderPayNetworkRequest(ExecutorService executorService) {
        super("OrderPayNetworkRequest", RequestData.APPLICATION_JSON, new RetryingHttpRequest((byte) 3), executorService);
    }

    public void execute(OrderPayRequest request, INetworkDetails networkDetails, ResponseCallback listener) {
        setResponseListener(listener);
        setNetworkChecks(new RecordsCallback(Objects.requireNonNull(networkDetails), (byte) 9));
        String host = request.getEnvironment() == CFSession.Environment.PRODUCTION ? "https://api.cashfree.com/" : "https://sandbox.cashfree.com/";
        super.execute(host + "pg/orders/sessions", request, networkDetails.getDefaultHeaders());
    }

    @Override
    public String getDescription() {
        return getIdentifier();
    }
}
