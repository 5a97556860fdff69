// Stand-in for the payment SDK's enabled payment modes of an order (its class is not in this
// tree).
package com.cashfree.pg.core.hidden.network.response.models.config;

import java.util.ArrayList;
import java.util.List;

public final class PaymentModes {
    public final List<String> modes = new ArrayList<>();
}
