// Stand-in for the payment SDK's subscription result callback (its interface is not in this
// tree): a subscription to verify, or a failure.
package com.cashfree.pg.core.api.callback;

import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.api.utils.CFSubscriptionResponse;

public interface CFSubscriptionResponseCallback {
    void onSubscriptionVerify(CFSubscriptionResponse response);

    void onSubscriptionFailure(CFErrorResponse error);
}
