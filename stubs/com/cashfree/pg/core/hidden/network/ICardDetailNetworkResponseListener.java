// Stand-in for the payment SDK's card-details listener (its interface is not in this tree).
package com.cashfree.pg.core.hidden.network;

import com.cashfree.pg.core.api.utils.CFErrorResponse;

public interface ICardDetailNetworkResponseListener {
    void onSuccess(String response);

    void onFailure(CFErrorResponse error);
}
