// Stand-in for the payment SDK's checkout configuration listener (its interface is not in this
// tree).
package com.cashfree.pg.core.hidden.network;

import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.hidden.network.response.models.CheckoutConfigResponse;

public interface ICheckoutConfigResponseListener {
    void onSuccess(CheckoutConfigResponse checkoutConfigResponse);

    void onFailure(CFErrorResponse cfErrorResponse);
}
