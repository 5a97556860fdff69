// Stand-in for the payment SDK's network facade (its class is not in this tree): sends a payment
// handler's request and hands the handler its start, JSON answer or JSON error.
package com.cashfree.pg.core.hidden.network;

import android.content.Context;

import com.cashfree.pg.core.api.network.request.INetworkDetails;
import com.cashfree.pg.core.api.utils.CFUtil;
import com.cashfree.pg.core.hidden.network.request.OrderPayNetworkRequest;
import com.cashfree.pg.core.hidden.network.request.SubsCardNetworkRequest;
import com.cashfree.pg.core.hidden.network.request.SubsNetBankingNetworkRequest;
import com.cashfree.pg.core.hidden.network.request.SubsUpiCollectNetworkRequest;
import com.cashfree.pg.core.hidden.network.request.SubsUpiIntentNetworkRequest;
import com.cashfree.pg.core.hidden.payment.handler.BasePaymentHandler;
import com.cashfree.pg.core.hidden.payment.model.request.InitiateSubsPaymentRequest;
import com.cashfree.pg.core.hidden.payment.model.request.OrderPayRequest;
import com.cashfree.pg.core.hidden.payment.model.request.SubsCardPaymentRequest;
import com.cashfree.pg.core.hidden.payment.model.request.SubsNetBankingPaymentRequest;
import com.cashfree.pg.core.hidden.payment.model.request.SubsUpiCollectPaymentRequest;
import com.cashfree.pg.core.hidden.payment.model.request.SubsUpiIntentPaymentRequest;
import com.cashfree.pg.core.hidden.utils.CFNetworkUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.NetworkUtils;
import unnamed.ResponseCallback;

public final class NetworkService {
    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public NetworkService(Context context) {
        this.context = context;
    }

    public void makeSubsUpiIntentPaymentRequest(InitiateSubsPaymentRequest<SubsUpiIntentPaymentRequest> request, BasePaymentHandler handler) {
        new SubsUpiIntentNetworkRequest(executor).execute(request, details(), callback(handler));
    }

    public void makeSubsCardPaymentRequest(InitiateSubsPaymentRequest<SubsCardPaymentRequest> request, BasePaymentHandler handler) {
        new SubsCardNetworkRequest(executor).execute(request, details(), callback(handler));
    }

    public void makeSubsNetBankingPaymentRequest(InitiateSubsPaymentRequest<SubsNetBankingPaymentRequest> request, BasePaymentHandler handler) {
        new SubsNetBankingNetworkRequest(executor).execute(request, details(), callback(handler));
    }

    public void makeSubsUpiCollectPaymentRequest(InitiateSubsPaymentRequest<SubsUpiCollectPaymentRequest> request, BasePaymentHandler handler) {
        new SubsUpiCollectNetworkRequest(executor).execute(request, details(), callback(handler));
    }

    public void makeOrderPayRequest(OrderPayRequest request, BasePaymentHandler handler) {
        new OrderPayNetworkRequest(executor).execute(request, details(), callback(handler));
    }

    private INetworkDetails details() {
        return new INetworkDetails() {
            @Override
            public Map<String, String> getDefaultHeaders() {
                return new HashMap<>(CFNetworkUtil.getSDKHeaders());
            }

            @Override
            public boolean isNetworkConnected() {
                return NetworkUtils.isNetworkAvailable(context);
            }
        };
    }

    private static ResponseCallback callback(BasePaymentHandler handler) {
        return new ResponseCallback() {
            @Override
            public void onStart() {
                handler.onStart();
            }

            @Override
            public void onResponse(byte[] response) {
                handler.onResponse(json(response));
            }

            @Override
            public void onError(byte[] errorResponse) {
                handler.onError(json(errorResponse));
            }

            @Override
            public void onErrorAfterRetry() {
                handler.onError(CFUtil.getResponseFromErrorAfterRetry(""));
            }

            @Override
            public void onNetworkNotConnected() {
                handler.onError(CFUtil.getNoInternetJSON());
            }

            @Override
            public void onRequestCancelled() {
                handler.onError(CFUtil.getCancelledResponse());
            }

            @Override
            public void onFinish() {
            }
        };
    }

    private static JSONObject json(byte[] body) {
        try {
            return new JSONObject(new String(body));
        } catch (Exception e) {
            return CFUtil.getFailedResponse("Unreadable response from the gateway");
        }
    }
}
