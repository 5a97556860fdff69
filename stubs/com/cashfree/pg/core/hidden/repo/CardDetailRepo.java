// Stand-in for the payment SDK's card-details lookup (its class is not in this tree): answers a
// BIN lookup from the number's first eight digits and its network, on its executor, while the
// caller's context is still usable.
package com.cashfree.pg.core.hidden.repo;

import com.cashfree.pg.core.api.CFSubscriptionSession;
import com.cashfree.pg.core.api.utils.CFUtil;
import com.cashfree.pg.core.hidden.network.ICardDetailNetworkResponseListener;
import com.cashfree.pg.core.hidden.utils.CardDetailMode;
import com.cashfree.pg.core.hidden.utils.CardUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

public final class CardDetailRepo {
    private final ExecutorService executor;
    private final BooleanSupplier contextSupported;
    private Future<?> pending;

    public CardDetailRepo(ExecutorService executor, BooleanSupplier contextSupported) {
        this.executor = executor;
        this.contextSupported = contextSupported;
    }

    public void getCardDetails(String cardNumber, CardDetailMode mode, CFSubscriptionSession session, ICardDetailNetworkResponseListener listener) {
        cancel();
        String bin = CardUtil.getCardNumberSanitised(cardNumber);
        pending = executor.submit(() -> {
            if (!contextSupported.getAsBoolean()) return;
            if (bin.length() < 8) {
                listener.onFailure(CFUtil.getResponseFromError(CFUtil.getFailedResponse("BIN needs eight digits")));
                return;
            }
            try {
                listener.onSuccess(new JSONObject().put("bin", bin.substring(0, 8))
                        .put("scheme", CardUtil.detectCard(bin).name()).toString());
            } catch (Exception e) {
                listener.onFailure(CFUtil.getResponseFromError(CFUtil.getFailedResponse(e.getMessage())));
            }
        });
    }

    public void cancel() {
        if (pending != null) pending.cancel(true);
    }
}
