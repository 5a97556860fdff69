// Stand-in for the payment SDK's payment-method body contract (its interface is not in this tree).
package com.cashfree.pg.core.hidden.base;

import org.json.JSONObject;

public interface PaymentRequestObject {
    JSONObject toJSON();
}
