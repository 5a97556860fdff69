// Stand-in for the payment SDK's raw configuration listener (its interface is not in this tree).
package com.cashfree.pg.core.hidden.network;

import com.cashfree.pg.core.api.utils.CFErrorResponse;

public interface IConfigNetworkResponseListener {
    void onSuccess(String payload);

    void onFailure(CFErrorResponse cfErrorResponse);
}
